/*
 * Runs the image chooser: it loads image folders in the background, shows the images of one folder
 * in a grid, and keeps the selection in the shared ImageSelectionStore. Two overlaid layouts are
 * switched by visibility: a folder grid, and an image grid for one folder. Tapping an image copies
 * the current list into the store and opens ImageBrowseActivity, and its return refreshes the grid
 * and the send count. Send, or the send broadcast from the browse screen, finishes with RESULT_OK
 * and keeps the selection; the option buttons and the back key clear the selection first.
 */
package com.baidu.navisdk.im.imagechooser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.baidu.navisdk.embed.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class ImageChooseActivity extends FragmentActivity {

	private LoadingLayout loadingLayout = null;
	private GridView groupGridView = null;
	private LinearLayout groupLayout = null;


	private GridView albumGridView = null;
	private RelativeLayout albumLayout = null;

	private GroupAdapter groupAdapter = null;
	/**
	 * Images of the folder shown in the image grid. The list is replaced when loading finishes or
	 * a folder is picked, and it is copied to the store before browsing.
	 */
	private ArrayList<ImageGroup.ImageItem> images = new ArrayList<>();
	/**
	 * Folders returned by the load task, sorted after their directory modification times are
	 * stored.
	 */
	private ArrayList<ImageGroup> groups = new ArrayList<>();
	private ImageAdapter imageAdapter = null;
	/**
	 * Kept so a second load does not start while one is running, and so onDestroy can cancel it.
	 */
	private LoadImagesTask loadTask = null;

	private FrameLayout backgroundLayout;

	private TextView albumBackButton = null;
	private TextView groupBackButton = null;
	private TextView albumOption = null;
	private TextView groupOption = null;
	private Button sendButton = null;
	private TextView groupTitle = null;
	private TextView albumTitle = null;

	private void initViews() {

		loadingLayout = findViewById(R.id.loading_layout);

		groupGridView = findViewById(R.id.imageschooser_gv);
		groupLayout = findViewById(R.id.imageschooser_gv_layout);

		albumGridView = findViewById(R.id.imageschooser_lv);
		albumLayout = findViewById(R.id.imageschooser_lv_layout);

		albumBackButton = albumLayout.findViewById(R.id.imagechooser_back);
		albumOption = albumLayout.findViewById(R.id.imagechooser_option);
		sendButton = albumLayout.findViewById(R.id.imagechooser_send);

		groupBackButton = groupLayout.findViewById(R.id.imagechooser_back);
		//隐藏返回按钮
		groupBackButton.setVisibility(View.INVISIBLE);
		groupOption = groupLayout.findViewById(R.id.imagechooser_option);
		groupTitle = groupLayout.findViewById(R.id.imagechooser_title);

		albumTitle = albumLayout.findViewById(R.id.imagechooser_title);

		albumBackButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChooserTaskManager.getInstance(ImageChooseActivity.this).cancelTasks();
				groupLayout.setVisibility(View.VISIBLE);
				String title = getResources().getString(R.string.imagechooser_album);
				groupTitle.setText(title);
				albumLayout.setVisibility(View.INVISIBLE);
				// The folder adapter is built only the first time the folder grid is shown, from
				// the groups loaded by then.
				if (groupGridView.getAdapter() == null) {
					showGroupAdapter();
				}
			}
		});

		groupOption.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Acts as cancel: the shared selection is cleared before finishing, and no result
				// is set.
				ImageSelectionStore.clear();
				ChooserTaskManager.getInstance(ImageChooseActivity.this).cancelTasks();
				finish();
			}
		});

		albumOption.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ImageSelectionStore.clear();
				ChooserTaskManager.getInstance(ImageChooseActivity.this).cancelTasks();
				finish();
			}
		});

		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChooserTaskManager.getInstance(ImageChooseActivity.this).cancelTasks();
				// Unlike the option buttons, this leaves the selection in the store when finishing
				// with RESULT_OK.
				setResult(RESULT_OK);
				finish();
			}
		});

		albumGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(ImageChooseActivity.this,
						ImageBrowseActivity.class);
				// ImageBrowseActivity reads its list from the store, so the current folder is
				// copied there first. The tapped position then indexes that same list.
				ImageSelectionStore.setImages(images);
				intent.putExtra("extra_index", position);
				startActivityForResult(intent, 0);
			}
		});
		groupGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				groupLayout.setVisibility(View.INVISIBLE);				
				albumLayout.setVisibility(View.VISIBLE);	
				String title = getResources().getString(R.string.imagechooser_title);
				albumTitle.setText(title);
				// Replaces images, so later taps and the browse screen work on this folder.
				images = groups.get(position).getImages();
				imageAdapter = new ImageAdapter(ImageChooseActivity.this, images);
				albumGridView.setAdapter(imageAdapter);				
			}
		});
		
		// The send button starts gray and unclickable, with no count.
		updateSendButton(0);
		backgroundLayout = findViewById(R.id.bd_im_image_chooser_background_framelayout);
		updateBackIcons();
	}

	private void updateBackIcons() {
		try {
			if (albumBackButton != null) {
				albumBackButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this,
						R.drawable.bd_im_return), null, null, null);
			}
			if (groupBackButton != null) {
				groupBackButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this,
						R.drawable.bd_im_return), null, null, null);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	private void loadImages() {
		loadingLayout.setLoadingVisible(true);
		String status = Environment.getExternalStorageState();
		// Without mounted external storage, no task is started.
		if (!status.equals(Environment.MEDIA_MOUNTED)) {
			loadingLayout.showRetryFailure(getString(R.string.donot_has_sdcard));
			return;
		}
		// A new task is created only when none exists or the last one is not running, so repeated
		// calls during a load start nothing new.
		if (loadTask == null || loadTask.getStatus() != AsyncTask.Status.RUNNING) {
			loadTask = new LoadImagesTask(this, new ImageLoadCallback() {
				@Override
				public void onResult(boolean success, String message, Object extra) {
					loadingLayout.setLoadingVisible(false);
					// Any result that is not a successful ArrayList shows the load failure. An
					// empty list hides the loading view and shows nothing.
					if (success && extra != null && extra instanceof ArrayList) {
						groups = (ArrayList<ImageGroup>) extra;
						if (groups == null || groups.size() == 0) {
							return;
						}
						sortGroupsByTime(groups);
						boolean isdcim = false;
						for (final ImageGroup group : groups) {
							// Each folder's list is reversed in place, so its grid shows images in
							// the opposite order to the loader's.
							Collections.reverse(group.getImages());
							// If several folders match, each match rebuilds the adapter and the
							// last match in sorted order stays on screen. The loop still goes on
							// to reverse every folder.
							if (group.getName().equalsIgnoreCase("Camera") || group.getName().equalsIgnoreCase("DCIM")) {
								isdcim = true;
								images = group.getImages();
								showImageAdapter();
							}
						}
						//没有“DCIM”或者"Camera"的文件夹时
						if (!isdcim) {
							// Falls back to the first folder in sorted order.
							images = groups.get(0).getImages();
							showImageAdapter();
						}
					} else {
						loadingLayout.showFailure(getString(R.string.loaded_fail));
					}
				}
			});
			loadTask.execute();
		}
	}
	
	/**
	 * 将相册按修改时间排序
	 * @param groups 相册列表
	 */
	private void sortGroupsByTime(ArrayList<ImageGroup> groups) {
		// The modification time is stored on each folder before sorting. File.lastModified returns
		// 0 for a missing directory.
		for (ImageGroup item : groups) {
			String path = item.getDirPath();
			item.setLastModified(new File(path).lastModified());
		}
		// Uses ImageGroup's own natural ordering.
		Collections.sort(groups);
	}

	//向grideView中填充相册数据
	private void showGroupAdapter() {
		groupAdapter = new GroupAdapter(this, groups, groupGridView);
		groupGridView.setAdapter(groupAdapter);
	}
	//向grideView中填充图片数据
	private void showImageAdapter() {
		imageAdapter = new ImageAdapter(this, images);
		albumGridView.setAdapter(imageAdapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bd_im_image_chooser_group);
		// Each new chooser session starts with an empty shared selection.
		ImageSelectionStore.clear();
		initViews();
		loadImages();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.baidu.sumeru.implugin.sendimage");
		// Receives the send broadcast from ImageBrowseActivity, which closes this screen with
		// RESULT_OK. Not exported, so only this app's own broadcast reaches it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(sendReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(sendReceiver, intentFilter);
		}
	}

	//gridView中选择图片数量的更新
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

	private BroadcastReceiver sendReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.e("MainActivity","接收自定义动态注册广播消息");
			// Handles only the send action registered in onCreate, and ends this screen the same
			// way as the send button.
			if (intent.getAction().equals("com.baidu.sumeru.implugin.sendimage")) {
				ChooserTaskManager.getInstance(ImageChooseActivity.this).cancelTasks();
				ImageChooseActivity.this.setResult(RESULT_OK);
				finish();
			}
		}
	};

	/**
	 * 通过back键来关闭Activity,则表示取消图片选择，需要清空已经选择的图片数据
	 */
	@Override
	public void onBackPressed() {
	    ImageSelectionStore.clear();
		ChooserTaskManager.getInstance(this).cancelTasks();
	    super.onBackPressed();
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate. The load task, if any, is cancelled as well.
		unregisterReceiver(sendReceiver);
		ChooserTaskManager.getInstance(ImageChooseActivity.this).release();
		if (loadTask != null) {
			loadTask.cancel();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// imageAdapter is always set here, because only a tap on the image grid starts the browse
		// screen. The grid and the count are refreshed because the browse screen may have changed
		// the selection; this runs for any result code.
		imageAdapter.notifyDataSetChanged();
		updateSendButton(ImageSelectionStore.getSelectedCount());
	}
}
