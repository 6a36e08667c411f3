// Stand-in for the Baidu OCR SDK (com.baidu.ocr): OCR. The access token is granted at once (no service is
// reached). Recognition is device-fed: it answers with what the device stand-in fed (feedIdCard / feedBankCard,
// kept until fed again; feed null to clear) for an existing photo file; with nothing fed, or no photo, it answers
// onError as the SDK does when nothing is recognised. Answers arrive on the main looper.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

import java.io.File;

public class OCR {
    private static final OCR INSTANCE = new OCR();
    private static final int ERROR_NOT_RECOGNISED = 216633;

    /** What the ID card in the next photos reads: {name, idNumber, signDate, expiryDate}; null = nothing legible. */
    public static volatile String[] fedIdCard;
    /** The number the bank card in the next photos shows; null = nothing legible. */
    public static volatile String fedBankCardNumber;

    private AccessToken accessToken;

    public static void feedIdCard(String name, String idNumber, String signDate, String expiryDate) {
        fedIdCard = name == null && idNumber == null && signDate == null && expiryDate == null
                ? null : new String[]{name, idNumber, signDate, expiryDate};
    }

    public static void feedBankCard(String number) {
        fedBankCardNumber = number;
    }

    public static OCR getInstance(Context context) {
        return INSTANCE;
    }

    public void initAccessToken(final OnResultListener<AccessToken> listener, Context context) {
        accessToken = new AccessToken("stand-in-ocr-token");
        post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(accessToken);
            }
        });
    }

    public String getLicense() {
        return accessToken == null ? null : accessToken.getAccessToken();
    }

    public void recognizeIDCard(IDCardParams params, final OnResultListener<IDCardResult> listener) {
        final String[] card = fedIdCard;
        final File photo = params.getImageFile();
        final String side = params.getIdCardSide();
        post(new Runnable() {
            @Override
            public void run() {
                if (card == null || photo == null || !photo.exists()) {
                    listener.onError(new OCRError(ERROR_NOT_RECOGNISED, "recognize id card error"));
                } else {
                    listener.onResult(new IDCardResult(side, card[0], card[1], card[2], card[3]));
                }
            }
        });
    }

    public void recognizeBankCard(BankCardParams params, final OnResultListener<BankCardResult> listener) {
        final String number = fedBankCardNumber;
        final File photo = params.getImageFile();
        post(new Runnable() {
            @Override
            public void run() {
                if (number == null || photo == null || !photo.exists()) {
                    listener.onError(new OCRError(ERROR_NOT_RECOGNISED, "recognize bank card error"));
                } else {
                    listener.onResult(new BankCardResult(number));
                }
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
