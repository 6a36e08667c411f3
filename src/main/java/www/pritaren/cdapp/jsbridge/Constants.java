/*
 * Request codes for the album variants: normal, with cropping, without camera, and without camera
 * but with cropping.
 */
package www.pritaren.cdapp.jsbridge;

public class Constants {
    public static final int NORMAL_ALBUM = 6666;//普通相册
    public static final int NORMAL_WITH_CUT_ALBUM = 7777;//带裁剪的相册
    public static final int WITH_OUT_CAMERA_ALBUM = 8888;//不带相机的相册
    public static final int WITH_OUT_CAMERA_CUT_ALBUM = 9999;//不带相机、带裁剪的相册
}
