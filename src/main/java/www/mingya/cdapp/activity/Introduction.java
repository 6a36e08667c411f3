/*
 * Shows four intro images in a ViewPager and opens the Home activity when the user taps the last
 * one. onCreate builds one ImageView per drawable, and the pager adapter pages through them.
 * onPageSelected keeps currentIndex in step with the visible page, and the image tap handlers
 * compare it with the last index. onCreate also stores "1" for the "popup" and "clearCache"
 * settings each time this screen is created.
 */
package www.mingya.cdapp.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import www.mingya.cdapp.R;
import www.mingya.cdapp.adapter.ViewPagerAdapter;
import www.mingya.cdapp.util.SettingsHelper;

public class Introduction extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * The order of this array is the page order; its length of 4 sets the page count and makes
     * index 3 the last page.
     */
    private static final int[] pics = {R.drawable.intro0, R.drawable.intro1, R.drawable.intro2, R.drawable.intro3};
    private List<View> views;
    private ViewPager vp;
    private ViewPagerAdapter vpAdapter;
    /**
     * Written only by setCurDot, so it follows the pager's selected page; it starts at 0, which
     * matches the pager's first page.
     */
    private int currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme is applied before super.onCreate so that it is in place when the window and
        // layout are created.
        setTheme(R.style.HomeTheme);
        getWindow().getDecorView().setSystemUiVisibility(View.INVISIBLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE;
        getWindow().setAttributes(attrs);
        SettingsHelper.putStringValue(this, "popup", "1");
        SettingsHelper.putStringValue(this, "clearCache", "1");

        views = new ArrayList<View>();
        //因为只显示图片,所以直接使用LinearLayout
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each image gets its own click handler, and all of them share the same check on
        // currentIndex.
        for (int i = 0; i < pics.length; i++) {
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(mParams);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setImageResource(pics[i]);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap does nothing on pages 0 to 2; only on page 3 (pics.length - 1 = 3)
                    // does it leave for Home.
                    if (currentIndex == (pics.length - 1)) {
                        goHome();
                    }
                }
            });
            views.add(iv);
        }
        vp = (ViewPager) findViewById(R.id.page_view);
        vpAdapter = new ViewPagerAdapter(views);
        vp.setAdapter(vpAdapter);
        //绑定回调
        vp.setOnPageChangeListener(this);
    }

    /**
     * 设置当前的引导页
     */
    private void setCurView(int position) {
        // Positions outside 0..3 are ignored, so the pager is never asked for a page that does not
        // exist.
        if (position < 0 || position >= pics.length) {
            return;
        }
        vp.setCurrentItem(position);
    }

    /**
     * 这只当前引导小点的选中
     */
    private void setCurDot(int positon) {
        // Rejects out-of-range positions and the page that is already current, leaving
        // currentIndex unchanged.
        if (positon < 0 || positon > pics.length - 1 || currentIndex == positon) {
            return;
        }

        currentIndex = positon;
    }

    //当滑动状态改变时调用
    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    //当前页面被滑动时调用
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    //当新的页面被选中时调用
    @Override
    public void onPageSelected(int arg0) {
        //设置底部小点选中状态
        setCurDot(arg0);
    }

    @Override
    public void onClick(View v) {
        // The clicked view must carry an Integer tag holding a page index; the pager is moved
        // first and then currentIndex is updated.
        int position = (Integer) v.getTag();
        setCurView(position);
        setCurDot(position);
    }

    /**
     * finish() removes this screen from the back stack, so Back from Home does not return to the
     * intro.
     */
    private void goHome() {
        Intent intent = new Intent(Introduction.this, Home.class);
        startActivity(intent);
        finish();
    }

    /**
     * Writes into the same preferences file that BaseActivity.isFirstStart uses, under the key
     * "showIntroPage".
     */
    private void setNextNotShow() {
        SharedPreferences sp = getSharedPreferences(getString(R.string.ydwf_sharedinfo), Context.MODE_PRIVATE);
        sp.edit().putBoolean("showIntroPage", false).apply();
    }


}
