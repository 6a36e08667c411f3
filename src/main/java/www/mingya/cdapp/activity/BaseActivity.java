/*
 * Provides a shared activity base whose isFirstStart reports whether the installed version name is
 * being started for the first time, keeping one boolean flag per version in a private
 * SharedPreferences file.
 */
package www.mingya.cdapp.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.appcompat.app.AppCompatActivity;

import www.mingya.cdapp.R;
import www.mingya.cdapp.util.PackageUtils;

public class BaseActivity extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    public boolean isFirstStart() {
        SharedPreferences sp = getSharedPreferences(getString(R.string.ydwf_sharedinfo), Context.MODE_PRIVATE);

        // The key is the version name and it defaults to true, so for version "1.2" the first call
        // returns true and writes false synchronously with commit; later calls return false until
        // the version name changes.
        if (sp.getBoolean(PackageUtils.getVersionName(this), true)) {
            sp.edit().putBoolean(PackageUtils.getVersionName(this), false).commit();
            return true;
        }
        return false;
    }
}
