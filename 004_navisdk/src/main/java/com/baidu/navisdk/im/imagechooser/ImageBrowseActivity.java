/*
 * Shows the images of the current chooser list full screen in a ViewPager and lets the user select
 * or deselect each one in the shared ImageSelectionStore. The image list comes from the store and
 * the starting page from the "extra_index" extra; without that extra the pager gets no adapter.
 * Selection changes respect the store's maxCount and refresh the count on the send button. Send
 * broadcasts the send action and closes this screen, while back returns RESULT_OK with a short
 * result extra.
 */
package com.baidu.navisdk.im.imagechooser;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.baidu.navisdk.embed.R;

import java.util.ArrayList;

public class ImageBrowseActivity extends FragmentActivity {
    /**
     * 图片路径集合
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * The page shown now. Page changes update it and the checkbox handler reads it.
     */
    private int currentIndex = 0;

    private ImageBrowseAdapter adapter = null;

    private ViewPager viewPager = null;

    private TextView backButton = null;
    private Button sendButton = null;
    private CheckBox selectCheckBox = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bd_im_image_chooser_browse);
        viewPager = findViewById(R.id.imagechooser_vp);

        sendButton = findViewById(R.id.imagechooser_send);
        selectCheckBox = findViewById(R.id.imagechooser_selected);
        backButton = findViewById(R.id.imagechooser_back);


        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                currentIndex = index;
                String path = "";
                // A page index past the end of the path list falls back to an empty path for the
                // selection check.
                if (index < imagePaths.size()) {
                    path = imagePaths.get(index);
                }
                if (ImageSelectionStore.isSelected(path)) {
                    setCheckedState(true);
                } else {
                    setCheckedState(false);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("result", "browse is finish.");
                setResult(RESULT_OK, data);
                finish();
            }
        });

        selectCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Indexes the store list directly. This matches the pager page because imagePaths
                // was built from the same list.
                ImageGroup.ImageItem image = ImageSelectionStore.getAllItems().get(currentIndex);
                if (selectCheckBox.isChecked()) {
                    // At the limit the tick is undone and nothing is stored. For example, if
                    // maxCount were 9 with 9 already selected, the tip shows and the count stays
                    // at 9.
                    if (ImageSelectionStore.getSelectedCount() >= ImageSelectionStore.maxCount) {
                        ImageSelectionStore.showLimitTip(ImageBrowseActivity.this);
                        selectCheckBox.setChecked(false);
                    } else {
                        String name = image.displayName;
                        // Falls back to the resolved name, or "".
                        if (name == null || name.isEmpty()) {
                            name = ImageInfoResolver.getInstance().resolveName(image.path);
                            if (name == null) name = "";
                        }
                        ImageSelectionStore.select(image.path, name);
                        // The button count is read back from the store after each change, so it
                        // always matches the shared selection.
                        updateSendButton(ImageSelectionStore.getSelectedCount());
                    }
                } else {
                    ImageSelectionStore.deselect(image.path);
                    updateSendButton(ImageSelectionStore.getSelectedCount());
                }

            }
        });


        sendButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("com.baidu.sumeru.implugin.sendimage");
                // ImageChooseActivity listens for this action and finishes with RESULT_OK. This
                // screen closes right after sending.
                sendBroadcast(intent);
                ImageBrowseActivity.this.finish();
            }
        });

        Intent intent = getIntent();
        // 设置选中序号，显示大图
        if (intent.hasExtra("extra_index")) {
            for (ImageGroup.ImageItem item : ImageSelectionStore.getAllItems()) {
                imagePaths.add(item.path);
            }
            // Defaults to 0 if the extra holds no int. The bounds check below handles an index
            // past the end.
            currentIndex = intent.getIntExtra("extra_index", 0);
            String path = "";
            if (currentIndex < imagePaths.size()) {
                path = imagePaths.get(currentIndex);
            }
            if (ImageSelectionStore.isSelected(path)) {
                setCheckedState(true);
            } else {
                setCheckedState(false);
            }
            // The count comes from the store, so selections made earlier on the grid show here
            // too.
            updateSendButton(ImageSelectionStore.getSelectedCount());
            adapter = new ImageBrowseAdapter(imagePaths);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(currentIndex);
        }

        updateBackIcon();
    }


    /**
     * 向发送按钮显示数据
     */
    public void updateSendButton(int count) {
        //修改发送按钮样式
        if (count > 0) {
            sendButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bd_im_button_blue));
            sendButton.setTextColor(getResources().getColor(R.color.bd_im_white));
            sendButton.setClickable(true);
            sendButton.setText(getResources().getString(R.string.imagechooser_send) + "(" + count + ")");
        } else {
            sendButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bd_im_button_gray));
            sendButton.setTextColor(getResources().getColor(R.color.bd_im_black));
            sendButton.setClickable(false);
            sendButton.setText(getResources().getString(R.string.imagechooser_send));
        }
    }

    /**
     * 设置checkbox选中状态
     */
    public void setCheckedState(boolean state) {
        selectCheckBox.setChecked(state);
    }

    private void updateBackIcon() {
        // A failure to load the drawable is printed, and the button keeps the icon set by the
        // layout.
        try {
            if (backButton != null) {
                backButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this,
                        R.drawable.bd_im_return), null, null, null);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
