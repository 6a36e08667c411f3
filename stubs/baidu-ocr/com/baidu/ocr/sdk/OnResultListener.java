// Stand-in for the Baidu OCR SDK (com.baidu.ocr): the answer of a token or recognition request.
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
