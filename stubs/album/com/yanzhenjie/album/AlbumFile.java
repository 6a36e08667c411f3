// Stand-in for Album (com.yanzhenjie.album.AlbumFile), which no registry serves: one picked file, by its path.
package com.yanzhenjie.album;

public class AlbumFile {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
