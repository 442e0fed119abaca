/*
 * A route result bottom bar that inflates one of two layouts, picked by a styled attribute, and
 * shows a loading, drive-suggestion or back-to-map state. After inflation it binds whichever views
 * that layout has and attaches click listeners that turn taps into integer codes for a
 * ButtonClickListener. Those listeners read the current suggestion and navigation statuses, so
 * callers set them through updateSuggestStatus or setBarSuggestStatus and setNavStatus before taps
 * can yield drive-suggest, back-map, light or commute codes. The to-pro-nav and update-mileage
 * taps send their codes whatever the status. Views absent from the inflated layout stay null, and
 * every use checks for that.
 */
package com.baidu.navisdk.module.routeresultbase.view.support.module.navbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.embed.R;
import com.baidu.navisdk.ui.util.ResourceUtils;
import com.baidu.navisdk.ui.widget.BNFrameLayout;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.ScreenUtil;

/**
 * 路线规划结果页底部bar，根据数据动态显示文案和按钮
 */
public class B4NavBottomBar extends BNFrameLayout {
    /**
     * Set only in the constructor. It picks the inflated layout.
     */
    private int barType = 0;//0 默认布局，1 新引擎布局
    private View navBarContainer;
    //导航建议容器，可点击
    private View driveSuggestContainer;
    //导航建议icon
    private ImageView driveSuggestIcon;
    //加载中loading样式
    private View loadingView;
    /**
     * Bound in both layouts; a commute tap hides it.
     */
    private ImageView mossGuideRedPoint;
    private TextView toProNavText;
    private TextView toOtherNavText;
    private TextView driveSuggestText;
    private TextView updateMileageText;
    /**
     * Read by the to-other-nav listener; it is set only through setNavStatus.
     */
    private NavStatus navStatus = NavStatus.NONE;
    /**
     * Reflects the last updateSuggestStatus call; the suggestion listeners use it to choose a
     * code.
     */
    private SuggestStatus suggestStatus = SuggestStatus.NONE;
    private ButtonClickListener btnClickListener;

    public B4NavBottomBar(Context context) {
        super(context);
        initLayout(context, null);
    }

    public B4NavBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context, attrs);

    }

    public B4NavBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context, attrs);
    }

    private void initLayout(Context context, AttributeSet attrs) {
        // Without attributes, as from the one-argument constructor, barType stays 0 and the
        // default layout is inflated below.
        if (context != null && attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.B4NavBottomBar);
            if (typedArray.hasValue(R.styleable.B4NavBottomBar_bottom_bar_type)) {
                this.barType = typedArray.getInt(R.styleable.B4NavBottomBar_bottom_bar_type, 0);
                // Type 1 inflates the new engine layout. Any other nonzero value inflates the
                // default layout here while barType keeps that value, so only the views shared by
                // both layouts get bound.
                if (barType == 1) {
                    LayoutInflater.from(context).inflate(R.layout.nsdk_layout_route_result_bottom_bar_new_engine, this, true);
                } else if (barType != 0) {
                    LayoutInflater.from(context).inflate(R.layout.nsdk_layout_route_result_bottom_nav_bar, this, true);
                }
            }
            // Recycled after reading, whether or not the attribute was present.
            typedArray.recycle();
        }
        // Also covers an explicit attribute value of 0, which the branch above leaves uninflated.
        if (barType == 0) {
            LayoutInflater.from(context).inflate(R.layout.nsdk_layout_route_result_bottom_nav_bar, this, true);
        }
        // Binding must follow inflation, and the listeners need the bound views, so this order is
        // fixed.
        bindViews();
        bindClickListeners();
    }

    /**
     * Each layout has its own ids, so the fields belonging to the other layout stay null.
     */
    private void bindViews() {
        if (barType == 0) {
            navBarContainer = findViewById(R.id.nav_bar_container);
            loadingView = findViewById(R.id.loading_view);
            driveSuggestIcon = findViewById(R.id.drive_suggest_icon);
            driveSuggestText = findViewById(R.id.drive_suggest_tv);
            driveSuggestContainer = findViewById(R.id.drive_suggest);
        } else if (barType == 1) {
            driveSuggestText = findViewById(R.id.trip_advice);
            updateMileageText = findViewById(R.id.update_mileage);
        }
        // These ids are looked up for every type; a layout without them leaves the field null.
        mossGuideRedPoint = findViewById(R.id.moss_guide_red_point);
        toProNavText = findViewById(R.id.to_pro_nav);
        toOtherNavText = findViewById(R.id.to_other_nav);
        if (toProNavText != null) {
            toProNavText.getPaint().setFakeBoldText(true);
        }
        if (toOtherNavText != null) {
            toOtherNavText.getPaint().setFakeBoldText(true);
        }
    }

    private void bindClickListeners() {
        if (navBarContainer != null) {
            // Setting a listener makes the container clickable, so taps on the bar background stop
            // here and are only logged.
            navBarContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e("B4NavBottomBar", "click background, mSuggestStatus = " + suggestStatus + ", mNavStatus = " + navStatus);
                    }
                }
            });
        }

        if (driveSuggestContainer != null) {
            driveSuggestContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e("B4NavBottomBar", "click drive suggest container, mSuggestStatus = " + suggestStatus);
                    }
                    // LOADING and NONE give no code, so taps during loading are ignored.
                    if (suggestStatus == SuggestStatus.DRIVE_SUGGEST) {
                        notifyBtnClick(ButtonClickListener.TYPE_DRIVE_SUGGEST);
                    } else if (suggestStatus == SuggestStatus.BACK_MAP) {
                        notifyBtnClick(ButtonClickListener.TYPE_BACK_MAP);
                    }
                }
            });
        }

        if (updateMileageText != null) {
            updateMileageText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyBtnClick(ButtonClickListener.TYPE_UPDATE_MILEAGE);
                }
            });
        }
        // In type 1 the text itself takes the suggestion and back-map taps, with the same status
        // mapping.
        if (driveSuggestText != null) {
            driveSuggestText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (suggestStatus == SuggestStatus.DRIVE_SUGGEST) {
                        notifyBtnClick(ButtonClickListener.TYPE_DRIVE_SUGGEST);
                    } else if (suggestStatus == SuggestStatus.BACK_MAP) {
                        notifyBtnClick(ButtonClickListener.TYPE_BACK_MAP);
                    }
                }
            });
        }

        if (toProNavText != null) {
            toProNavText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e("B4NavBottomBar", "click to pro nav btn, mNavStatus = " + navStatus);
                    }
                    notifyBtnClick(ButtonClickListener.TYPE_TO_PRO_NAV);

                }
            });
        }

        if (toOtherNavText != null) {
            toOtherNavText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e("B4NavBottomBar", "click to other nav btn, mNavStatus = " + navStatus);
                    }

                    // Any other nav status sends nothing.
                    if (navStatus == NavStatus.LIGHT_AND_PRO_NAV) {
                        notifyBtnClick(ButtonClickListener.TYPE_TO_LIGHT_NAV);
                    } else if (navStatus == NavStatus.COMMUTE_AND_PRO_NAV) {
                        // The flag is stored and the red point hidden before the listener hears of
                        // the tap.
                        BNSettingManager.putBoolean("rr_ever_show_moss_guide_red_point", true);
                        setMossGuideRedPointVisible(false);
                        notifyBtnClick(ButtonClickListener.TYPE_TO_COMMUTE_NAV);
                    }
                }
            });
        }
    }

    private void notifyBtnClick(int type) {
        // Without a listener the tap is dropped.
        if (btnClickListener != null) {
            btnClickListener.onButtonClick(type);
        }
    }

    /**
     * Only type 0 binds these views; with type 1 both are null and the bar looks unchanged.
     */
    private void showLoadingState() {
        if (loadingView != null) {
            loadingView.setVisibility(VISIBLE);
        }
        if (driveSuggestContainer != null) {
            driveSuggestContainer.setVisibility(GONE);
        }
    }

    /**
     * 导航建议可点击，回到地图
     */
    private void setBackMapStatus(String content) {
        if (barType == 0) {
            if (loadingView != null) {
                loadingView.setVisibility(GONE);
            }
            if (driveSuggestContainer != null) {
                driveSuggestContainer.setVisibility(VISIBLE);
            }
            if (driveSuggestIcon != null) {
                driveSuggestIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.nsdk_drawable_route_result_back_to_map, true));
            }
            if (driveSuggestText != null) {
                // Empty or null content falls back to the default back-to-map string.
                if (TextUtils.isEmpty(content)) {
                    content = ResourceUtils.getString(R.string.nsdk_route_result_bottom_nav_bar_back_to_map);
                }
                driveSuggestText.setText(content);
            }
        } else if (barType == 1) {

            if (updateMileageText != null) {
                updateMileageText.setVisibility(GONE);
            }
            if (driveSuggestText != null) {
                // Type 1 puts the icon left of the text, sets the text to 12 sp with 4 dp of icon
                // padding, and has already hidden the mileage button.
                driveSuggestText.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(), R.drawable.nsdk_drawable_route_result_back_to_map, null), null, null, null);
                if (TextUtils.isEmpty(content)) {
                    content = ResourceUtils.getString(R.string.nsdk_route_result_bottom_nav_bar_back_to_map);
                }
                driveSuggestText.setText(content);
                driveSuggestText.setTextSize(12f);
                driveSuggestText.setCompoundDrawablePadding(ScreenUtil.getInstance().dip2px(4));
            }
        }

    }

    /**
     * 驾驶建议状态：展示驾驶建议文案和对应图标
     */
    private void setDriveSuggestStatus(String content) {
        if (barType == 0) {
            if (loadingView != null) {
                loadingView.setVisibility(GONE);
            }
            if (driveSuggestContainer != null) {
                driveSuggestContainer.setVisibility(VISIBLE);
            }
            if (driveSuggestIcon != null) {
                driveSuggestIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.nsdk_drawable_route_result_drive_suggest, true));
            }
            if (driveSuggestText != null) {
                if (TextUtils.isEmpty(content)) {
                    content = ResourceUtils.getString(R.string.nsdk_route_result_bottom_nav_bar_default_drive_suggest);
                }
                driveSuggestText.setText(content);
            }
        } else if (barType == 1) {
            // Type 1 shows the mileage button and ignores content, always using the fixed trip
            // advice string.
            if (updateMileageText != null) {
                updateMileageText.setVisibility(VISIBLE);
            }
            if (driveSuggestText != null) {
                // The icon goes on top of the text here.
                driveSuggestText.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.nsdk_drawable_route_result_drive_suggest, null), null, null);
                driveSuggestText.setText(ResourceUtils.getString(R.string.nsdk_route_result_trip_advice));
                driveSuggestText.setCompoundDrawablePadding(ScreenUtil.getInstance().dip2px(4));
            }
        }

    }

    public void setBtnClickListener(ButtonClickListener btnClickListener) {
        this.btnClickListener = btnClickListener;
    }

    /**
     * Only stores the status; nothing visible changes until a to-other-nav tap reads it.
     */
    public void setNavStatus(NavStatus navStatus) {
        this.navStatus = navStatus;
    }

    public void setBarSuggestStatus(SuggestStatus suggestStatus) {
        // Passes empty content, so each state shows its default text.
        updateSuggestStatus(suggestStatus, "");
    }

    /**
     * 更新状态UI
     * @param suggestStatus 具体状态
     * @param content 状态显示的内容
     */
    public void updateSuggestStatus(SuggestStatus suggestStatus, String content) {
        // A null status throws here, because a switch over an enum dereferences it.
        switch (suggestStatus) {
            case DRIVE_SUGGEST://说明当前状态是导航建议
                setDriveSuggestStatus(content);
                break;
            case BACK_MAP://说明当前状态可点击回到地图
                setBackMapStatus(content);
                break;
            // NONE and LOADING both show the loading state.
            default:
                //其余均认为数据加载中
                showLoadingState();
                break;
        }
        // Stored after the UI change; the click listeners read it on the next tap.
        this.suggestStatus = suggestStatus;
    }

    public void setMossGuideRedPointVisible(boolean visible) {
        if (mossGuideRedPoint != null) {
            mossGuideRedPoint.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public final NavStatus getNavStatus() {
        return navStatus;
    }

    public enum SuggestStatus {
        NONE,
        LOADING,//数据加载中状态
        DRIVE_SUGGEST,//驾驶建议状态
        BACK_MAP,//回到地图状态

    }

    /**
     * Codes handed to onButtonClick; each click listener above sends one of these, and each value
     * is distinct.
     */
    public interface ButtonClickListener {
        int TYPE_DRIVE_SUGGEST = 0;
        int TYPE_BACK_MAP = 1;
        int TYPE_UPDATE_MILEAGE = 5;
        int TYPE_TO_PRO_NAV = 2;
        int TYPE_TO_LIGHT_NAV = 3;
        int TYPE_TO_COMMUTE_NAV = 4;

        void onButtonClick(int type);
    }


    public enum NavStatus {
        NONE,
        PRO_NAV,//专业驾车导航
        LIGHT_AND_PRO_NAV,//轻导航和专业驾车导航
        COMMUTE_AND_PRO_NAV,//多段出行和专业驾车导航
    }
}
