/*
 * Static helpers that open the Album camera or multi-image picker and the Durban square cropper,
 * plus converters between path strings and AlbumFile lists. The picker methods report back through
 * an AlbumListener and pass along the caller's request constant, so one listener can tell requests
 * apart; a null listener silently drops the result. Cropping has no listener: its result comes
 * back through the activity's result callback under the request code, where getCutPhoto reads it.
 */
package www.pritaren.cdapp.jsbridge;

import android.app.Activity;
import android.content.Intent;

import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.durban.Controller;
import com.yanzhenjie.durban.Durban;

import java.util.ArrayList;

public class AlbumUtils {

    /**
     * Single-image camera capture; the result path goes to takePhoto with the constant. On cancel
     * only onCancel is called, with no constant, so the listener cannot tell which request was
     * cancelled.
     */
    public static void takePhoto(Activity activity, final int constant, final AlbumListener albumListener) {
        Album.camera(activity) // Image capture.
                .image() // Set the lens to be used to generate photos or videos.
                .filePath(null) // Set the path of the picture or video to be generated.
                .onResult(new Action<String>() {
                    @Override
                    public void onAction(String result) {
                        if (albumListener != null) {
                            albumListener.takePhoto(constant, result);
                        }
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(String result) {
                        if (albumListener != null) {
                            albumListener.onCancel();
                        }                    }
                })
                .start();
    }

    /**
     * Multi-choice picker in a three-column grid, limited to count images, with a camera tile only
     * when isNeedCamera is true. The whole selected list is handed to selectionPhotos under the
     * given constant.
     */
    public static void startAlbum(Activity activity, final int constant, boolean isNeedCamera, int count, final AlbumListener albumListener) {
        Album.image(activity) // Select image.
                .multipleChoice()
                .columnCount(3)
                .selectCount(count)
                .camera(isNeedCamera)
                .columnCount(3)
                .widget(
                        Widget.newDarkBuilder(activity)
                                .title("图库")
                                .build())
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        if (albumListener != null) {
                            albumListener.selectionPhotos(constant, result);
                        }
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(String result) {
                        if (albumListener != null) {
                            albumListener.onCancel();
                        }

                    }
                })
                .start();
    }

    /**
     * Same picker as the overload above, but checkedList pre-selects mAlbumFiles so the user
     * reopens with an earlier choice. Build that list from plain paths with filePath2AlbumFile.
     */
    public static void startAlbum(final Activity activity, final int constant, boolean isNeedCamera, int count, ArrayList<AlbumFile> mAlbumFiles, final AlbumListener albumListener) {
        Album.image(activity) // Select image.
                .multipleChoice()
                .columnCount(3)
                .camera(isNeedCamera)
                .selectCount(count)
                .columnCount(3)
                .widget(
                        Widget.newDarkBuilder(activity)
                                .title("图库")
                                .build())
                .checkedList(mAlbumFiles)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        if (albumListener != null) {
                            albumListener.selectionPhotos(constant, result);
                        }
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(String result) {
                        if (albumListener != null) {
                            albumListener.onCancel();
                        }                    }
                })
                .start();
    }

    /**
     * Opens Durban on one image with a fixed 1:1 crop frame and JPEG output no larger than 750 by
     * 750. The cropped result is delivered to the activity's result callback with requestCode
     * equal to constant; pass that Intent to getCutPhoto.
     */
    public static void cutImage(Activity activity, int constant, String path) {

        Durban.with(activity)
                .title("图片剪切") // 设置标题。
                .inputImagePaths(path) // 要裁剪的图片。
                .maxWidthHeight(750, 750) // 裁剪后的图片的最大宽高。
                .compressFormat(Durban.COMPRESS_JPEG) // 裁剪后的图片格式。
                .gesture(Durban.GESTURE_ALL) // 用户手势。
                .aspectRatio(1, 1) // 裁剪框宽高比。
                .controller( // 控制按钮的状态。
                        Controller.newBuilder()
                                .enable(true)
                                .rotation(true)
                                .rotationTitle(true)
                                .scale(true)
                                .scaleTitle(true)
                                .build()
                )
                .requestCode(constant).start(); // 打开Durban。
    }

    /**
     * A null Intent (for example when the crop screen returns no data) yields an empty string;
     * otherwise it returns the first parsed path, because cutImage submits exactly one input path.
     */
    public static String getCutPhoto(Intent data) {
        if (data == null) {
            return "";
        }
        return Durban.parseResult(data).get(0);
    }

    /**
     * Wraps each path in a new AlbumFile with only its path set, keeping the input order; a null
     * list gives an empty list, never null.
     */
    public static ArrayList<AlbumFile> filePath2AlbumFile(ArrayList<String> list) {
        ArrayList<AlbumFile> albumFiles = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                AlbumFile albumFile = new AlbumFile();
                albumFile.setPath(list.get(i));
                albumFiles.add(albumFile);
            }
        }
        return albumFiles;
    }

    /**
     * Reverse of filePath2AlbumFile. Null entries are skipped, so three files with one null give
     * two paths; a null list gives an empty list.
     */
    public static ArrayList<String> albumFile2filePath(ArrayList<AlbumFile> list) {
        ArrayList<String> filepath = new ArrayList<>();
        if (list != null) {
            for (AlbumFile albumFile : list) {
                if (albumFile != null) {
                    filepath.add(albumFile.getPath());
                }
            }
        }
        return filepath;
    }

}
