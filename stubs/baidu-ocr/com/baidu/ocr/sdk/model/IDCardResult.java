// Stand-in for the Baidu OCR SDK (com.baidu.ocr): a recognised ID card side (front: name and number;
// back: issue and expiry dates).
package com.baidu.ocr.sdk.model;

public class IDCardResult {
    private final String idCardSide;
    private final String name;
    private final String idNumber;
    private final String signDate;
    private final String expiryDate;

    public IDCardResult(String idCardSide, String name, String idNumber, String signDate, String expiryDate) {
        this.idCardSide = idCardSide;
        this.name = name;
        this.idNumber = idNumber;
        this.signDate = signDate;
        this.expiryDate = expiryDate;
    }

    public String getIdCardSide() {
        return idCardSide;
    }

    public String getName() {
        return name;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getSignDate() {
        return signDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }
}
