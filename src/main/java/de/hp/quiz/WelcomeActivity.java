package de.hp.quiz;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The tutorial: eight slides in a ViewPager with a row of dots below. It is shown while
 * PrefManager's first-time flag is set (EinstellungAdapter and MainActivity set it before opening
 * this screen); otherwise, e.g. when a reminder notification opens it, it goes straight on to
 * MainActivity. Leaving it by skip or by start clears the flag.
 */
public class WelcomeActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private LinearLayout dotsLayout;
    private Button btnSkip, btnNext;
    private PrefManager prefManager;

    private int[] layouts = new int[]{
            R.layout.welcome_slide1,
            R.layout.welcome_slide2,
            R.layout.welcome_slide3,
            R.layout.welcome_slide4,
            R.layout.welcome_slide5,
            R.layout.welcome_slide6,
            R.layout.welcome_slide7,
            R.layout.welcome_slide8};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefManager = new PrefManager(this);
        if (!prefManager.isFirstTimeLaunch()) {
            launchHomeScreen();
            return;
        }

        setContentView(R.layout.activity_welcome);

        viewPager = findViewById(R.id.view_pager);
        dotsLayout = findViewById(R.id.layoutDots);
        btnSkip = findViewById(R.id.btn_skip);
        btnNext = findViewById(R.id.btn_next);

        addBottomDots(0);

        viewPager.setAdapter(new WelcomePagerAdapter());
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);

        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchHomeScreen();
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last slide's button reads "start" and leaves the tutorial.
                int current = viewPager.getCurrentItem() + 1;
                if (current < layouts.length) {
                    viewPager.setCurrentItem(current);
                } else {
                    launchHomeScreen();
                }
            }
        });
    }

    /**
     * One dot per slide, all in the current slide's inactive colour except the current one, which
     * gets its active colour (array_dot_inactive / array_dot_active, one entry per slide).
     */
    private void addBottomDots(int currentPage) {
        TypedArray colorsActive = getResources().obtainTypedArray(R.array.array_dot_active);
        TypedArray colorsInactive = getResources().obtainTypedArray(R.array.array_dot_inactive);

        dotsLayout.removeAllViews();
        for (int i = 0; i < layouts.length; i++) {
            TextView dot = new TextView(this);
            dot.setText("\u2022");
            dot.setTextSize(35);
            if (i == currentPage) {
                dot.setTextColor(colorsActive.getColor(currentPage, 0));
            } else {
                dot.setTextColor(colorsInactive.getColor(currentPage, 0));
            }
            dotsLayout.addView(dot);
        }

        colorsActive.recycle();
        colorsInactive.recycle();
    }

    private void launchHomeScreen() {
        prefManager.setFirstTimeLaunch(false);
        startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
        finish();
    }

    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            addBottomDots(position);

            // On the last slide "next" becomes "start" and skip is hidden.
            if (position == layouts.length - 1) {
                btnNext.setText(getString(R.string.start));
                btnSkip.setVisibility(View.GONE);
            } else {
                btnNext.setText(getString(R.string.next));
                btnSkip.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Inflates the slide layouts in order.
     */
    private class WelcomePagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(WelcomeActivity.this).inflate(layouts[position], container, false);
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return layouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
