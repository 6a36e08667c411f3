/*
 * Callbacks for photo results, each tagged with the caller's request constant except cancellation.
 */
package www.pritaren.cdapp.jsbridge;

import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;

public interface AlbumListener {

    void takePhoto(int constant, String photoPath);
    void selectionPhotos(int constant, ArrayList<AlbumFile> photoList);
    void onCancel();
}
