package com.branezo.eastat;

public final class R{}
