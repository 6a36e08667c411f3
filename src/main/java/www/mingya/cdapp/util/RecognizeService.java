/*
 * Runs bank card recognition on an image file through the OCR SDK and hands the outcome to a
 * listener as one pipe-separated string.
 */
package www.mingya.cdapp.util;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;

import java.io.File;

public class RecognizeService {

    public interface ServiceListener {
        void onResult(String result);
    }

    /**
     * On success the listener gets success|bankCard|card number|the image file in Base64; on error
     * it gets fail|error message. The Base64 form is produced only after recognition succeeds,
     * inside the SDK callback.
     */
    public static void recBankCard(Context ctx, final String filePath,
                                     final ServiceListener listener) {
        BankCardParams param = new BankCardParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance(ctx).recognizeBankCard(param, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                String imgBase64 = FileUtils.fileToBase64(new File(filePath));
                listener.onResult("success|bankCard|"+result.getBankCardNumber()+"|"+imgBase64);
            }
            @Override
            public void onError(OCRError error) {
                listener.onResult("fail|"+error.getMessage());
            }
        });
    }


}
