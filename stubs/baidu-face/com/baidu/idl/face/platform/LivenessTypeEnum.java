// Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform): the liveness actions a user is asked for.
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    Eye, Mouth, HeadRight, HeadLeft, HeadUp, HeadDown
}
