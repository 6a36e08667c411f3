/*
 * Runs a floating round menu button over a web page. Tapping the button fans three extra image
 * buttons out beside it, and tapping one of them, dragging the button or moving on the page folds
 * them back. Touches on the WebView shrink the button to half size and start a two second timer
 * whose finish grows it back, while the drag callbacks pause and resume that regrow. The shared
 * flags open, playAnimation and willmove carry state between these listeners, and every fan-out or
 * fold goes through doAnimation with the stored offsets.
 */
package www.mingya.cdapp.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.idl.face.platform.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import www.mingya.cdapp.R;

/**
 * 圆点菜单处理
 */
public class ImageMoveHandle {

    Context context;
    ImageView menuImage,topImage,bottomImage,imgV3;
    FrameLayout layout_container;
    OnMenuClickListener onMenuClickListener;
    /**
     * Drawable ids by position: 0 is the menu button itself and 1 to 3 are the top, middle and
     * third items, so initView and the click handler rely on this order and count.
     */
    List<Integer> images = new ArrayList<>();
    /**
     * Horizontal and vertical spreads in dp; initView converts them to pixels into distance and
     * distanceY.
     */
    float moveDistance = 70;
    float moveDistanceY = 50;
    Long animatorDuration = 100L;
    /**
     * True while a page touch has left the button shrunk; the timer only regrows it when this is
     * set.
     */
    Boolean playAnimation = false;
    /**
     * Whether the three items are fanned out; each handler flips it before animating, and
     * doAnimation uses it to pick fade in or fade out.
     */
    Boolean open;
    /**
     * Lets a drag fold the menu only once per gesture; touchEnd sets it back to true.
     */
    Boolean willmove = true;
    ObjectAnimator scaleX = null;
    ObjectAnimator scaleY = null;
    AnimatorSet animatorSet = null;
    ObjectAnimator scaleX2 = null;
    ObjectAnimator scaleY2 = null;
    AnimatorSet animatorSet2 = null;
    /**
     * The from values are never assigned, so they stay 0 and the items move relative to the
     * button's own layout position, which they share through its copied layout params.
     */
    float distance = 0,distanceY=0,fromX,toX,fromY,toY,bottomFromX,bottomToX,bottomFromY,bottomToY,fromX3,toX3,fromY3,toY3;
    WebView web_view;
    public ImageMoveHandle(Context context, ImageView menuImage,FrameLayout layout_container,WebView web_view){
        this.open = false;
        this.context = context;
        this.menuImage = menuImage;
        this.layout_container = layout_container;
        this.web_view = web_view;
        images.add(R.mipmap.contact_us);
        images.add(R.mipmap.error_report);
        images.add(R.mipmap.contact_service);
        images.add(R.mipmap.error_report2);
        initView();
    }
    /**
     * Runs 2000 ms with no per-tick work; only its finish matters.
     */
    CountDownTimer timer = new CountDownTimer(2000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // If the grow animation is already under way, or the button was not shrunk, it is not started.
            if (animatorSet2.isStarted() || !playAnimation){
                return;
            }
            animatorSet2.start();
            playAnimation = false;
        }
    };

    private void initView() {
        menuImage.setImageResource(images.get(0));
        distance = DensityUtils.dip2px(context, moveDistance);
        distanceY = DensityUtils.dip2px(context, moveDistanceY);
        // animatorSet2 grows the button from half to full size and animatorSet below shrinks it,
        // both over animatorDuration (100 ms).
        scaleX2 = ObjectAnimator.ofFloat(menuImage, "scaleX", 0.5f, 1f);
        scaleY2 = ObjectAnimator.ofFloat(menuImage, "scaleY", 0.5f, 1f);
        animatorSet2 = new AnimatorSet();
        animatorSet2.play(scaleX2).with(scaleY2);
        animatorSet2.setDuration(animatorDuration);
        scaleX = ObjectAnimator.ofFloat(menuImage, "scaleX", 1f, 0.5f);
        scaleY = ObjectAnimator.ofFloat(menuImage, "scaleY", 1f, 0.5f);
        animatorSet = new AnimatorSet();
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.setDuration(animatorDuration);
        //动画处理
        web_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false at the end leaves every event to the WebView, so page scrolling
                // and taps still work.
                switch (event.getAction()) {
                    // Lifting or cancelling a touch starts the timer that regrows the button.
                    case  MotionEvent.ACTION_UP://松开
                        timer.start();
                        break;

                    case MotionEvent.ACTION_CANCEL://取消
                        timer.start();
                        break;

                    case MotionEvent.ACTION_SCROLL://滚动收起菜单
                        // Shrinks the button once and folds an open menu; playAnimation stays true
                        // until the timer regrows it, so further move events don't restart the
                        // shrink.
                        if (!playAnimation && !animatorSet.isRunning()){
                            animatorSet.start();
                            playAnimation = true;
                            if (open){
                                open = !open;

                                // Folding passes the to and from offsets swapped, moving each item
                                // back to offset 0 while it fades out because open is now false.
                                doAnimation(topImage,toX, fromX,toY, fromY,open);
                                doAnimation(bottomImage,bottomToX,bottomFromX,bottomToY, bottomFromY,open);
                                doAnimation(imgV3,toX3, fromX3,toY3, fromY3,open);
                            }
                        }
                        timer.start();
                        break;
                    case MotionEvent.ACTION_MOVE://滑动收起菜单
                        if (!playAnimation && !animatorSet.isRunning()){
                            animatorSet.start();
                            playAnimation = true;
                            if (open){
                                open = !open;

                                doAnimation(topImage,toX, fromX,toY, fromY,open);
                                doAnimation(bottomImage,bottomToX,bottomFromX,bottomToY, bottomFromY,open);
                                doAnimation(imgV3,toX3, fromX3,toY3, fromY3,open);
                            }
                        }
                        timer.start();
                        break;

                    default:
                        break;
                }
                return false;
            }
        });

        // The first move of a drag folds an open menu, touch down pauses the regrow animation, and
        // touch end resumes it.
        menuImage.setOnTouchListener(new FloatTouchListener(context, layout_container,menuImage,new FloatTouchListener.TouchDownListener() {
            @Override
            public void touchMove() {
                if (willmove && open){
                    willmove = false;
                    open = !open;

                    doAnimation(topImage,toX, fromX,toY, fromY,open);
                    doAnimation(bottomImage,bottomToX,bottomFromX,bottomToY, bottomFromY,open);
                    doAnimation(imgV3,toX3, fromX3,toY3, fromY3,open);
                }
            }

            @Override
            public void touchDown() {
                animatorSet2.pause();
            }

            @Override
            public void touchEnd() {
                animatorSet2.resume();
                willmove = true;
            }
        }));
        menuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flip happens before the views are built, so the first tap always opens.
                open = !open;
                // Each item view is created only on the first tap, with its drawable and click
                // handler, and is inserted just before the container's current last child.
                if (topImage == null){
                    topImage = new ImageView(context);
                    topImage.setImageResource(images.get(1));
                    topImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With no listener set, tapping an item neither reports nor folds the
                            // menu.
                            if (onMenuClickListener!=null){
                                onMenuClickListener.onTopCLick();
                                open = !open;

                                doAnimation(topImage,toX, fromX,toY, fromY,open);
                                doAnimation(bottomImage,bottomToX,bottomFromX,bottomToY, bottomFromY,open);
                                doAnimation(imgV3,toX3, fromX3,toY3, fromY3,open);
                            }
                        }
                    });
                    layout_container.addView(topImage,layout_container.getChildCount()-1);
                }
                // Layout params are copied on every tap so the items start where the button sits
                // now, even after it was dragged.
                topImage.setLayoutParams(menuImage.getLayoutParams());
                if (bottomImage == null){
                    bottomImage = new ImageView(context);
                    bottomImage.setImageResource(images.get(2));
                    bottomImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onMenuClickListener!=null){
                                onMenuClickListener.onBottomCLick();
                                open = !open;

                                doAnimation(topImage,toX, fromX,toY, fromY,open);
                                doAnimation(bottomImage,bottomToX,bottomFromX,bottomToY, bottomFromY,open);
                                doAnimation(imgV3,toX3, fromX3,toY3, fromY3,open);
                            }
                        }
                    });
                    layout_container.addView(bottomImage,layout_container.getChildCount()-1);
                }
                bottomImage.setLayoutParams(menuImage.getLayoutParams());
                if (imgV3 == null){
                    imgV3 = new ImageView(context);
                    imgV3.setImageResource(images.get(3));
                    imgV3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onMenuClickListener!=null){
                                onMenuClickListener.onButtonCLick3();
                                open = !open;

                                doAnimation(topImage,toX, fromX,toY, fromY,open);
                                doAnimation(bottomImage,bottomToX,bottomFromX,bottomToY, bottomFromY,open);
                                doAnimation(imgV3,toX3, fromX3,toY3, fromY3,open);
                            }
                        }
                    });
                    layout_container.addView(imgV3,layout_container.getChildCount()-1);
                }
                imgV3.setLayoutParams(menuImage.getLayoutParams());
                int[] location = new int[2];
                menuImage.getLocationOnScreen(location);
                if (open){
                    //判断右半屏还是左半屏
                    if (location[0]<DensityUtils.getDisplayWidth(context)*0.5){
                        toX = fromX+distance-70;
                        bottomToX = bottomFromX+distance;
                        toX3 = fromX3+distance-70;
                    }else {
                        toX = fromX-distance+70;
                        bottomToX = bottomFromX-distance;
                        toX3 = fromX3-distance+70;
                    }
                    toY = fromY-distanceY -10;

                    // The middle item stays level with the button.
                    bottomToY = bottomFromY;
                    toY3 = fromY3+distanceY+10;
                    doAnimation(topImage,fromX, toX,fromY, toY,open);
                    doAnimation(bottomImage,bottomFromX, bottomToX,bottomFromY, bottomToY,open);
                    doAnimation(imgV3,fromX3, toX3,fromY3, toY3,open);
                }else {
                    doAnimation(topImage,toX, fromX,toY, fromY,open);
                    doAnimation(bottomImage,bottomToX,bottomFromX,bottomToY, bottomFromY,open);
                    doAnimation(imgV3,toX3, fromX3,toY3, fromY3,open);
                }
            }
        });
    }
    /**
     * Moves one item from (fromX, fromY) to (toX, toY) while fading it in when opening or out when
     * closing, all linearly over 100 ms; a view not yet created is skipped, so a fold before the
     * first tap does nothing.
     */
    private void doAnimation(ImageView imageView, Float fromX, Float toX, Float fromY, Float toY,Boolean open){
        if (imageView == null)return;
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator alpha;
        if (open) {
            alpha = ObjectAnimator.ofFloat(imageView, "alpha", 0f, 1f);
        }else {
            alpha = ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0f);
        }
        //水平平移
        ObjectAnimator translationX = ObjectAnimator.ofFloat(imageView, "translationX", fromX,toX);
        //垂直平移
        ObjectAnimator translationY = ObjectAnimator.ofFloat(imageView, "translationY", fromY,toY);
        //同时启动多个属性变换
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(translationX, translationY,alpha);

        animatorSet.setDuration(100);
        if (!animatorSet.isStarted()){
            animatorSet.start();
        }
    }
    /**
     * Callbacks for taps on the top, middle and third items in that order; each is followed by
     * folding the menu.
     */
    public interface OnMenuClickListener{
        void onTopCLick();
        void onBottomCLick();
        void onButtonCLick3();
    }

    /**
     * Without a listener, item taps are ignored.
     */
    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener){
        this.onMenuClickListener = onMenuClickListener;
    }

}
