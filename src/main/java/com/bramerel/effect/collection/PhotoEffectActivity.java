/*
 * Shows one photo, either the camera's first image or a gallery URI from the intent, in a
 * GPU-rendered view and lets the user layer adjustment tools and one effect on it. Taps in the two
 * horizontal lists go through switchFilterTo, which keeps at most one filter per FilterType in
 * hmFilters and rebuilds a filter group from all of them, so earlier adjustments stay applied
 * while new ones are added. The seek bar drives the current filter through mFilterAdjuster, and
 * its done and cancel buttons either store the new value on the filter or restore the stored one.
 * Panels are swapped with slide animations whose end listeners set visibility. Saving is followed
 * by a timed success dialog, an interstitial and a saved-image dialog posted through a handler,
 * while a background task fetches JSON that is kept in MConfig.
 */
package com.bramerel.effect.collection;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bramerel.effect.collection.adapter.EffectAdapter;
import com.bramerel.effect.collection.adapter.ToolAdapter;
import allavel.photo.frame.pro.application.ImageLoaderConfig;
import com.bramerel.effect.collection.dialog.DownloadFilterDialog;
import com.bramerel.effect.collection.dialog.SaveImageSuccessfullyDialog;
import com.bramerel.effect.collection.dialog.SuccessDialog;
import com.bramerel.effect.collection.dialog.WarningDialog;
import com.bramerel.effect.collection.listener.OnItemClickListenerDelegate;
import com.bramerel.effect.collection.tasks.GetVideoCreatorPackageTask;
import com.bramerel.effect.collection.tasks.MAsyncTask;
import com.bramerel.effect.collection.tools.MagicImageFilterTools;
import com.bramerel.effect.collection.tools.Util;
import com.bramerel.effect.collection.utils.Logger;
import com.bramerel.effect.collection.utils.MConfig;
import com.bramerel.effect.collection.utils.Utils;
import com.bramerel.effect.lib.NativeConfig;

import image_effect.old_effects.GPUImage;
import image_effect.old_effects.GPUImageFilter;
import image_effect.old_effects.GPUImageFilterGroup;
import image_effect.old_effects.GPUImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import allavel.photo.editor.beauty.camera.R;
import allavel.photo.frame.pro.ads.InterstitialAdManager;

import org.json.JSONObject;

/**
 * The activity is its own listener for list taps, seek bar moves, view clicks, the picture-saved
 * callback and the task's pre and post hooks, so all of that state lives in these fields.
 */
public class PhotoEffectActivity extends Activity implements OnItemClickListenerDelegate,
		SeekBar.OnSeekBarChangeListener, View.OnClickListener, GPUImageView.OnPictureSavedListener,
		MAsyncTask.OnPostExecuteDelegate, MAsyncTask.OnPreExecuteDelegate {

	private ImageView ivSave;

	private RecyclerView recyViewTool, recyViewEffect;
	private ToolAdapter mToolsAdapter;
	private EffectAdapter mEffectAdapter;
	/**
	 * Target of animSlideDown's end listener. That one shared animation cannot tell which view it
	 * ran on, so callers set this just before starting it, and the view is set to GONE only when
	 * the slide finishes.
	 */
	private View viewCurrentViewAnimationApplied;
	private LinearLayout btnFiltersHolder, btnToolsHolder, llFiltersToolsHolder,
			llEffectsHolder, llToolsHolder, llDoneEffect, llDoneTools;
	private MagicImageFilterTools mMagicFilterTools;

	private SeekBar mSeekBar;
	private MagicImageFilterTools.FilterAdjuster mFilterAdjuster;
	private TextView tvProgressSeekBar, tvToolsName;
	private LinearLayout llCancelSeekBar, llDoneSeekBar;
	/**
	 * Holds one filter per FilterType, and every entry goes into the group that is rendered, so
	 * brightness and contrast can both be active. EFFECTS is a single key, so only one effect is
	 * kept at a time.
	 */
	private HashMap<GPUImageFilter.FilterType, GPUImageFilter> hmFilters = new HashMap<GPUImageFilter.FilterType, GPUImageFilter>();

	/**
	 * Key of the filter last passed to switchFilterTo. The seek bar's done and cancel handlers and
	 * onBackPressed look up hmFilters with it. It is null until a tool or effect has been chosen.
	 */
	private GPUImageFilter.FilterType currentFilterType;

	private InterstitialAdManager mInterstitialAdManager2;
	
	private GetVideoCreatorPackageTask mGetVideoCreatorPackageTask;

	private GPUImageView mGPUImageView;
	private ImageView ivOriginalImage;

	/**
	 * Space left for the image after padding, measured inside the holder's posted runnable.
	 */
	private int widthImageHolder = 0, heightImageHolder = 0;

	private Animation animSlideInLeft, animSlideOutLeft, animSlideUp,
			animSlideDown, animGrowFromMiddle, animShrinkToMiddle, animFadeIn,
			animFadeOut;

	/**
	 * File name of the most recent save. onPictureSaved reuses it to build the path shown to the
	 * user.
	 */
	private String savedImage;
	private SaveImageSuccessfullyDialog mSaveImageSuccessfullyDialog;
	/**
	 * Set false by onPause, onStop and finish, and true again in onResume. It is the value passed
	 * to showInterstitialAds.
	 */
	private boolean appRunning = true;

	/**
	 * Persisted list of unlocked effect positions, each written as "[i]".
	 */
	private String listEffect; 

	/**
	 * Created as a field, so it is bound to the main thread's looper and its dialog opens there.
	 * msg.obj carries the saved file's path.
	 */
	Handler handleShowSavedImage = new Handler() {
		public void handleMessage(Message msg) {
			String uriImage = (String) msg.obj;
			Logger.d("CONCRETE", "Saved Image = " + uriImage);
			mSaveImageSuccessfullyDialog = new SaveImageSuccessfullyDialog(
					PhotoEffectActivity.this, uriImage);
			mSaveImageSuccessfullyDialog.show();

		};
	};
	
	/**
	 * Set true when save is tapped and cleared by every switchFilterTo. While true, back at the
	 * top level leaves without asking for confirmation.
	 */
	private boolean isSaveBeforeQuit = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Util.setDimension(getWindowManager());
		setContentView(R.layout.activity_photo_effect);
		// The order matters: initControl attaches listeners to views that initUI looked up, and
		// getData runs last because it posts layout work on the already inflated image holder.
		initUI();
		initControl();
		initAnimation();
		getData();
		initVideoCreatorPackageTask();
	}

	/**
	 * The boolean "camera" extra picks the source. When it is true the image path comes from
	 * MConfig's first image, otherwise the "data" string extra is parsed as a URI.
	 */
	private void getData() {
		if (getIntent().getBooleanExtra("camera", false)) {
			// From Camera
			Uri uri = Uri.parse(MConfig.getFirstImage().filePath);
			Logger.e(this.getClass(), "CONCRETE | Photo Effect | From Camera: uri = " + uri);	
			handleImageFromUri(uri);
		} else {
			// From Gallery
			Uri uri = Uri.parse(getIntent().getStringExtra("data"));
			Logger.e(this.getClass(), "CONCRETE | Photo Effect | From Gallery:  Uri = " + uri);	
			handleImageFromUri(uri);
		}
	}

	private void initUI() {
		ivSave = (ImageView) findViewById(R.id.iv_save);

		recyViewTool = (RecyclerView) findViewById(R.id.recyclerview_list_tools);
		recyViewTool.setHasFixedSize(true);

		recyViewEffect = (RecyclerView) findViewById(R.id.recyclerview_list_effects);
		recyViewEffect.setHasFixedSize(true);

		((SeekBar) findViewById(R.id.seekBar)).setOnSeekBarChangeListener(this);

		mGPUImageView = (GPUImageView) findViewById(R.id.gpuimage);
		ivOriginalImage = (ImageView) findViewById(R.id.iv_original_image);
		mSeekBar = (SeekBar) findViewById(R.id.seekBar);

		btnFiltersHolder = (LinearLayout) findViewById(R.id.ll_filters_button);
		btnToolsHolder = (LinearLayout) findViewById(R.id.ll_tools_button);
		llFiltersToolsHolder = (LinearLayout) findViewById(R.id.ll_filter_tools_holder);
		llDoneSeekBar = (LinearLayout) findViewById(R.id.ll_done_seekbar);
		llCancelSeekBar = (LinearLayout) findViewById(R.id.ll_cancel_seekbar);
		llEffectsHolder = (LinearLayout) findViewById(R.id.ll_effects_holder);
		llDoneEffect = (LinearLayout) findViewById(R.id.ll_done_effect);
		llToolsHolder = (LinearLayout) findViewById(R.id.ll_tools_holder);
		llDoneTools = (LinearLayout) findViewById(R.id.ll_done_tools);

		tvToolsName = (TextView) findViewById(R.id.tv_tool_name);
		tvProgressSeekBar = (TextView) findViewById(R.id.tv_progress_display);

	}

	private void initControl() {
		ivSave.setOnClickListener(this);
		// listTools and listEffects are read both by the adapters and by this activity, so the
		// positions passed to onClicked index straight into them.
		mMagicFilterTools = new MagicImageFilterTools();
		mToolsAdapter = new ToolAdapter(this, mMagicFilterTools.listTools);
		mToolsAdapter.setOnItemClickListener(this);
		recyViewTool.setAdapter(mToolsAdapter);
		LinearLayoutManager llManagerTools = new LinearLayoutManager(this);
		llManagerTools.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyViewTool.setLayoutManager(llManagerTools);

		mEffectAdapter = new EffectAdapter(this, mMagicFilterTools.listEffects);
		mEffectAdapter.setOnItemClickListener(this);
		recyViewEffect.setAdapter(mEffectAdapter);
		
		listEffect = MConfig.getListActiveEffectPosition(this);
		Logger.e(this.getClass(), "CONCRETE | List Effect Actived = " + listEffect);
		// Marks each effect as unlocked if its bracketed index is in the persisted string. For
		// example, "[0][3]" unlocks positions 0 and 3. The brackets stop "1" from matching inside
		// "12".
		for(int i = 0; i < mMagicFilterTools.listEffects.size(); i++)
		{
			boolean isActivedFilter = listEffect.contains("["+i+"]");
			mMagicFilterTools.listEffects.get(i).setActived(isActivedFilter);
		}
		
		LinearLayoutManager llManagerEffects = new LinearLayoutManager(this);
		llManagerEffects
				.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyViewEffect.setLayoutManager(llManagerEffects);

		btnFiltersHolder.setOnClickListener(this);
		btnToolsHolder.setOnClickListener(this);
		llDoneSeekBar.setOnClickListener(this);
		llCancelSeekBar.setOnClickListener(this);
		llDoneEffect.setOnClickListener(this);
		llDoneTools.setOnClickListener(this);

		// Holding the image shows the original underneath
		mGPUImageView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// ACTION_DOWN hides the filtered view so ivOriginalImage, which has the same size
				// and position, shows through, and ACTION_UP brings the filtered view back.
				switch (event.getAction()) {

				case MotionEvent.ACTION_DOWN: {

					Log.i("CONCRETE", "touched down");
					mGPUImageView.setVisibility(View.INVISIBLE);

				}
					break;
				case MotionEvent.ACTION_UP: {

					Log.i("CONCRETE", "touched up");
					mGPUImageView.setVisibility(View.VISIBLE);

				}
					break;

				}

				// Returning true claims the gesture, which is what lets the later ACTION_UP reach
				// this listener.
				return true;
			}
		});

		Utils.showRandomIconAds(this, (ImageView) findViewById(R.id.iv_ads),
				(TextView) findViewById(R.id.tv_ads));
		mInterstitialAdManager2 = new InterstitialAdManager(this,
				getString(R.string.fbads_interstitial_2));

	}

	private void initAnimation() {
		animSlideOutLeft = AnimationUtils.loadAnimation(this,
				R.anim.slide_out_left);
		animSlideInLeft = AnimationUtils.loadAnimation(this,
				R.anim.slide_in_left);
		// These durations replace whatever the animation resources specify.
		animSlideOutLeft.setDuration(500);
		animSlideInLeft.setDuration(500);
		animSlideOutLeft.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Once the slide-out finishes, the tools list is removed from the layout.
				recyViewTool.setVisibility(View.GONE);

			}
		});

		animSlideUp = AnimationUtils.loadAnimation(this,
				R.anim.slide_up);
		animSlideUp.setDuration(500);

		animSlideDown = AnimationUtils.loadAnimation(this,
				R.anim.slide_down);
		animSlideDown.setDuration(500);

		animSlideDown.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Hides whichever panel the caller last registered. The null check covers a
				// slide-down that was started with no target set.
				if (viewCurrentViewAnimationApplied != null)
					viewCurrentViewAnimationApplied.setVisibility(View.GONE);

			}
		});

		animGrowFromMiddle = AnimationUtils.loadAnimation(this,
				R.anim.grow_from_middle);
		animGrowFromMiddle.setDuration(200);

		animShrinkToMiddle = AnimationUtils.loadAnimation(this,
				R.anim.shrink_to_middle);
		animShrinkToMiddle.setDuration(200);

		animShrinkToMiddle.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Clears the tool name once its shrink animation has finished, so the text does
				// not vanish in mid-animation.
				tvToolsName.setText("");

			}
		});

		animFadeIn = new AlphaAnimation(0.0f, 1.0f);
		animFadeIn.setDuration(500);

		animFadeIn.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				// The label is made visible at the start of the fade so the fade-in can be seen.
				// The fade-out listener below removes it at the end.
				tvProgressSeekBar.setVisibility(View.VISIBLE);

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}
		});

		animFadeOut = new AlphaAnimation(1.0f, 0.0f);
		animFadeOut.setDuration(500);

		animFadeOut.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				tvProgressSeekBar.setVisibility(View.GONE);
			}
		});

	}
	
	private void initVideoCreatorPackageTask()
	{
		// An AsyncTask can run only once, so a new one is built only if there is none yet or the
		// previous one has finished. A task that is still running is left alone.
		if (mGetVideoCreatorPackageTask == null || mGetVideoCreatorPackageTask.getStatus() == AsyncTask.Status.FINISHED) {
			mGetVideoCreatorPackageTask = new GetVideoCreatorPackageTask(this);
			mGetVideoCreatorPackageTask.setOnPreExecuteDelegate(this);
			mGetVideoCreatorPackageTask.setOnPostExecuteDelegate(this);
			// The activity is passed as the task's execute argument, and it also receives both
			// delegate callbacks.
			mGetVideoCreatorPackageTask.execute(this);
		}
	}

	@Override
	public void onClick(View view) {

		if (view.getId() == R.id.iv_save) {

			Logger.e("CONCRETE", "SAVE IMAGE");
			saveImage();
			
			// Set when saving is requested, so back at the top level does not ask for confirmation
			// afterwards.
			isSaveBeforeQuit = true;

		} else if (view.getId() == R.id.ll_done_seekbar) {

			showTools();

			Logger.e("CONCRETE", "DONE Seekbar");

			GPUImageFilter currentFilter = hmFilters.get(currentFilterType);
			// Commits the slider's position to the filter, so cancel, back and a later reopening
			// all return to this value.
			currentFilter.currentProgress = mSeekBar.getProgress();
		} else if (view.getId() == R.id.ll_cancel_seekbar) {

			showTools();
			
			GPUImageFilter currentFilter = hmFilters.get(currentFilterType);
			// Undoes the live preview by pushing the last committed progress back through the
			// adjuster. The slider thumb itself is reset the next time showSeekBar runs.
			onProgressChanged(mSeekBar, currentFilter.currentProgress, true);

		} else if (view.getId() == R.id.ll_done_effect) {

			llFiltersToolsHolder.setVisibility(View.VISIBLE);

			// Brings the row with the filters and tools buttons back with a slide-up.
			llFiltersToolsHolder.startAnimation(animSlideUp);
		} else if (view.getId() == R.id.ll_done_tools) {

			llFiltersToolsHolder.setVisibility(View.VISIBLE);

			llFiltersToolsHolder.startAnimation(animSlideUp);
		} else if (view.getId() == R.id.ll_filters_button) {

			// The filters row slides down and is set to GONE when the slide ends, and the effects
			// panel is shown in its place.
			viewCurrentViewAnimationApplied = llFiltersToolsHolder;

			llEffectsHolder.setVisibility(View.VISIBLE);

			llFiltersToolsHolder.startAnimation(animSlideDown);

		} else if (view.getId() == R.id.ll_tools_button) {

			viewCurrentViewAnimationApplied = llFiltersToolsHolder;

			// The effects panel is hidden before the filters row slides away.
			llEffectsHolder.setVisibility(View.GONE);

			llFiltersToolsHolder.startAnimation(animSlideDown);

		}
	}

	@Override
	public void onClicked(RecyclerView.Adapter adapterView, int position) {

		if (adapterView == mToolsAdapter) {
			Log.e("CONCRETE", "HORIZONTAL RECYCLER LISTVIEW | Clicked at position = " + position);
			
			// EFFECTS stands for "no tool matched". For example, position 7 leaves it unchanged,
			// so no filter is created, although the name label still grows in.
			GPUImageFilter.FilterType type = GPUImageFilter.FilterType.EFFECTS;
			
			switch (position) {
			
			case 0:
				Log.e("CONCRETE", "TOOLS | BRIGHTNESS");
				type = GPUImageFilter.FilterType.BRIGHTNESS;
				tvToolsName.setText("BRIGHTNESS");

				break;
			case 1:
				Log.e("CONCRETE", "TOOLS | CONTRAST");
				type = GPUImageFilter.FilterType.CONTRAST;

				tvToolsName.setText("CONTRAST");

				break;
			case 2:
				Log.e("CONCRETE", "TOOLS | SATURATION");
				type = GPUImageFilter.FilterType.SATURATION;

				tvToolsName.setText("SATURATION");
				break;
			case 3:
				Log.e("CONCRETE", "TOOLS | SHARPNESS");
				type = GPUImageFilter.FilterType.SHARPEN;

				tvToolsName.setText("SHARPNESS");

				break;
			case 4:
				Log.e("CONCRETE", "TOOLS | SHADOWS");
				type = GPUImageFilter.FilterType.HIGHLIGHT_SHADOW;

				tvToolsName.setText("SHADOWS");

				break;
			case 5:
				Log.e("CONCRETE", "TOOLS | WARMTH");
				type = GPUImageFilter.FilterType.WHITE_BALANCE;

				tvToolsName.setText("WARMTH");

				break;
			case 6:
				Log.e("CONCRETE", "TOOLS | VIGNETTE");
				type = GPUImageFilter.FilterType.VIGNETTE;

				tvToolsName.setText("VIGNETTE");

				break;

			default:
				break;
			}

			tvToolsName.startAnimation(animGrowFromMiddle);
			if (type!=GPUImageFilter.FilterType.EFFECTS) {
				
				switchFilterTo(mMagicFilterTools
						.createFilterForType(this, type));
				mGPUImageView.requestRender();

			}
			
		} else if (adapterView == mEffectAdapter) {
			Log.e("CONCRETE", "CHOOSE EFFECT | Clicked at position = " + position);
			
			// Unlocked effects are applied at once. Locked ones open the download dialog when
			// MConfig reports a connection, and the network warning otherwise.
			if(mMagicFilterTools.listEffects.get(position).isActived())
			{
				applyFilterEffect(position);
			}
			else
			{
				if(MConfig.getConnectionStatus(PhotoEffectActivity.this))
					showDownloadFilterDialog(position);
				else
					showNetworkWarningDialog();
			}
		}
	}

	private void showNetworkWarningDialog() {
		// Accepting this dialog opens the system wireless settings. Cancelling does nothing.
		WarningDialog dialog = new WarningDialog(this, "Network Error!", "Please check your network before downloading filter");
		dialog.setPostiveButtonTitle("Go To Setting");
		dialog.setNegativeButtonTitle("Close");
		dialog.setOnDialogClickedListener(new WarningDialog.OnDialogClickedListener() {
			
			@Override
			public void onDialogCancelled(WarningDialog dialog) {
				
			}
			
			@Override
			public void onDialogAccepted(WarningDialog dialog) {
				Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
				startActivity(intent);
				
			}
		});
		dialog.show();
		
	}

	private void showDownloadFilterDialog(int position) {
		Logger.e(this.getClass(), "CONCRETE | Show Filter Dialog");
		DownloadFilterDialog downloadFilterDialog = new DownloadFilterDialog(
				PhotoEffectActivity.this, mEffectAdapter.listEffects.get(position).getResImageEffect(), position);
		downloadFilterDialog
				.setOnDownloadFilterCompleteListener(new DownloadFilterDialog.OnDownloadFilterCompleteListener() {
					@Override
					public void downloadComplete(int position) {
						
						mMagicFilterTools.listEffects.get(position).setActived(true);
						// Saving the unlock through MConfig means the loop in initControl marks
						// this effect as unlocked on the next launch as well.
						MConfig.addActiveEffectPosition(PhotoEffectActivity.this, position);
						
						applyFilterEffect(position);
					}
				});
		downloadFilterDialog.show();
	}

	/**
	 * Builds a fresh filter for the effect's type, hands it to switchFilterTo (which may keep an
	 * existing instance instead), then records the chosen position in the adapter and redraws the
	 * list so it shows the selection.
	 */
	private void applyFilterEffect(int position) {
		
		GPUImageFilter.FilterType type = mMagicFilterTools.listEffects.get(position).getFilterType();
		
		switchFilterTo(mMagicFilterTools
				.createFilterForType(PhotoEffectActivity.this, type));
		mGPUImageView.requestRender();
		mEffectAdapter.currentChoosen = position;
		mEffectAdapter.notifyDataSetChanged();		
	}

	/**
	 * There are three cases for an incoming filter. A type not yet in the map is stored. A known
	 * tool type drops the new instance and reuses the stored one, which keeps its currentProgress.
	 * For EFFECTS, the stored effect is reused if its class has the same simple name and replaced
	 * otherwise. For example: set brightness to 70 and tap done, pick contrast, then pick
	 * brightness again, and the stored filter comes back with the slider at 70.
	 */
	private void switchFilterTo(GPUImageFilter filter) {

		currentFilterType = filter.filterType;

		if (hmFilters.get(filter.filterType) == null) {

			Log.e("CONCRETE", "switchFilterTo | Put filter to HashMap| filterType = "
					+ filter.filterType);

			hmFilters.put(filter.filterType, filter);

		} else {

			 Log.e("CONCRETE", "switchFilterTo | This filter is already exist| filterType = " + filter.filterType);

			if (filter.filterType == GPUImageFilter.FilterType.EFFECTS) {
				// compare 2 filters
				GPUImageFilter filterEffect = hmFilters
						.get(GPUImageFilter.FilterType.EFFECTS);
				Log.e("CONCRETE", "switchFilterTo | Exist Effect is "
						+ filterEffect.getClass().getSimpleName());

				if (filterEffect.getClass().getSimpleName()
						.equals(filter.getClass().getSimpleName())) {
					// open the exist filter
					Log.e("CONCRETE", "switchFilterTo | Open previous Effect");

					filter = filterEffect;

				} else {
					// put new filter to exsited filter
					Log.e("CONCRETE", "switchFilterTo | Update new Effect");

					hmFilters.put(filter.filterType, filter);

				}
			} else
				filter = hmFilters.get(filter.filterType);

		}

		// A new adjuster is built around whichever instance was kept, and the stored progress is
		// applied at once so a reused filter renders with its committed value.
		mFilterAdjuster = new MagicImageFilterTools.FilterAdjuster(filter);
		mFilterAdjuster.adjust(filter.currentProgress);

		if (mFilterAdjuster.canAdjust()) {
			showSeekBar(filter);
		} else {
			// Filters that cannot be adjusted bring the tools panel back, except effects, which
			// leave the panels as they are.
			if (currentFilterType != GPUImageFilter.FilterType.EFFECTS)
				showTools();
		}

		// A new group made of every stored filter is set on each switch, and any change clears the
		// saved flag.
		mGPUImageView.setFilter(new GPUImageFilterGroup(getListFilterFromHashMap()));
		isSaveBeforeQuit = false;

	}
	
	/**
	 * The list follows HashMap iteration order, which is not the order in which the filters were
	 * chosen.
	 */
	private List<GPUImageFilter> getListFilterFromHashMap() {
		List<GPUImageFilter> listFilters = new ArrayList<GPUImageFilter>();
		
		Set<Map.Entry<GPUImageFilter.FilterType, GPUImageFilter>> set = hmFilters.entrySet();
	      Iterator<Map.Entry<GPUImageFilter.FilterType, GPUImageFilter>> iterator = set.iterator();
	      Log.e("CONCRETE", "Filter HASHMAP getListFilterFromHashMap");
	      while(iterator.hasNext()) {
	        Map.Entry mentry = iterator.next();
	        
	        Log.e("CONCRETE", "Filter HASHMAP: Key: "+mentry.getKey() + " | Value : "+ mentry.getValue());
	        
	        listFilters.add((GPUImageFilter) mentry.getValue());
	      }
		
		return listFilters;
		
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

		// This also runs when cancel or back call it directly with a stored value. The label shows
		// the value offset by 50, so 0 shows as -50, 50 as 0 and 100 as 50.
		if (mFilterAdjuster != null) {
			mFilterAdjuster.adjust(progress);
			Log.e("CONCRETE", "progress = " + progress);
			tvProgressSeekBar.setText(String.valueOf((progress - 50)));
		}
		// A render is requested even when no adjuster exists yet.
		mGPUImageView.requestRender();

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

		// The value label fades in only while the thumb is being dragged.
		tvProgressSeekBar.startAnimation(animFadeIn);

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

		tvProgressSeekBar.startAnimation(animFadeOut);

	}

	/**
	 * Slides the tools panel back in and shrinks the tool name, which the shrink listener then
	 * clears.
	 */
	private void showTools() {

		llToolsHolder.setVisibility(View.VISIBLE);
		llToolsHolder.startAnimation(animSlideUp);

		tvToolsName.startAnimation(animShrinkToMiddle);

	}

	private void hideTools() {

		// Registers the tools panel so the slide-down's end listener sets it to GONE.
		viewCurrentViewAnimationApplied = llToolsHolder;
		llToolsHolder.startAnimation(animSlideDown);

	}

	private void showSeekBar(GPUImageFilter filter) {

		llEffectsHolder.setVisibility(View.GONE);
		hideTools();

		// Moves the slider to the filter's committed value. Per SeekBar, a change here fires
		// onProgressChanged with fromUser false, and that updates the label.
		mSeekBar.setProgress(filter.currentProgress);
	}

	private void handleImageFromUri(Uri selectedImage) {

		BitmapFactory.Options info = Util.getImageInfo(this, selectedImage);

		if (info != null)
			Log.e("CONCRETE", "SELECTED IMAGE | Width = " + info.outWidth
					+ " | Height = " + info.outHeight);
		else
			Log.e("CONCRETE", "INFO IMAGE is NULL");

		// Only bounds are read here. Zero or missing dimensions stop processing, so no image is
		// shown, and this check also keeps the divisions in the fit calculation away from zero.
		if (info != null && info.outWidth != 0 && info.outHeight != 0) {
			scaleGPUImageFitWithScreen(info.outWidth, info.outHeight,
					selectedImage);
		}

	}

	private void scaleGPUImageFitWithScreen(int outWitdh, int outHeight,
			final Uri selectedImage) {

		final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mGPUImageView
				.getLayoutParams();

		final FrameLayout flImageHolder = (FrameLayout) findViewById(R.id.fl_image_holder);
		// Wait until the holder is measured before fitting the image into it
		flImageHolder.post(new Runnable() {

			@Override
			public void run() {

				// One padding value is taken off both the width and the height of the holder.
				int paddingPixels = (int) getResources().getDimension(R.dimen.large);
				widthImageHolder = flImageHolder.getMeasuredWidth()
						- paddingPixels;
				heightImageHolder = flImageHolder.getMeasuredHeight()
						- paddingPixels;

				Log.e("CONCRETE", "IMAGE HOLDER | Width = " + widthImageHolder
						+ " | Height = " + heightImageHolder);

				int widthImage, heightImage;

				// If the image scaled to full holder height fits the width, height is filled;
				// otherwise width is. Example: a 4000x3000 image in a 1000x1200 space gives
				// 4000*1200/3000 = 1600, which exceeds 1000, so the result is 1000x750.
				// Multiplying before dividing keeps integer precision.
				if ((outWitdh * heightImageHolder / outHeight) <= widthImageHolder) {
					heightImage = heightImageHolder;
					widthImage = (outWitdh * heightImageHolder / outHeight);
				} else {
					widthImage = widthImageHolder;
					heightImage = (outHeight * widthImageHolder / outWitdh);
				}

				layoutParams.width = widthImage;
				layoutParams.height = heightImage;

				layoutParams.gravity = Gravity.CENTER;

				mGPUImageView.setLayoutParams(layoutParams);
				// The same params object is given to both views so the original lines up exactly
				// under the filtered image for the press-and-hold comparison.
				ivOriginalImage.setLayoutParams(layoutParams);
				mGPUImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
				mGPUImageView.setImage(selectedImage);

				// The unfiltered original is loaded separately into the view that sits underneath.
				ImageLoader.getInstance().displayImage(selectedImage.toString(),
						ivOriginalImage, ImageLoaderConfig.getDisplayConfig(),
						ImageLoaderConfig.getImageLoadingListener());

			}
		});

	}

	private void saveImage() {

		// The file name includes the current time in milliseconds, so each save gets its own name,
		// for example photo_<millis>.jpg. The activity is passed as the save listener.
		savedImage = "photo_" + System.currentTimeMillis() + ".jpg";
		mGPUImageView.saveToPictures(NativeConfig.FOLDER_NAME, savedImage,
				this);

	}

	@Override
	public void onPictureSaved(final Uri uri) {

		// The dialog cannot be cancelled, so it stays on screen for the full wait.
		final SuccessDialog dialog = new SuccessDialog(this,
				getString(R.string.txt_success),
				getString(R.string.txt_save_image_message));
		dialog.setCancelable(false);
		dialog.show();

		new Thread(new Runnable() {

			@Override
			public void run() {

				try {
					// The wait runs on a plain thread, and the UI work is then posted back with
					// runOnUiThread.
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				PhotoEffectActivity.this.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Left within the three seconds: nothing more is shown on the closed screen.
						if (isFinishing() || isDestroyed()) {
							return;
						}
						dialog.dismiss();

						// The path shown is rebuilt from MConfig's folder and the saved file name
						// rather than taken from the URI passed in.
						File file = new File(MConfig.createFolders(), savedImage);
						
						mInterstitialAdManager2.showInterstitialAds(appRunning);

						Message message = new Message();
						message.obj = file.getPath();

						// The saved-image dialog follows 500 ms later through the handler.
						// onDestroy removes a message that is still pending.
						handleShowSavedImage.sendMessageDelayed(message, 500);
					}
				});
			}
		}).start();

	}

	@Override
	public ProgressBar actionPre(MAsyncTask mTask) throws Exception {
		// Returning null means no progress bar is shown for the task.
		return null;
	}

	@Override
	public void actionPost(MAsyncTask mTask, Object result) throws Exception {
		// The result is expected to be a JSON string. The whole string is stored only when the
		// "success" key, whose name comes from a string resource, equals 1 and the package key is
		// present. A parse error propagates through the declared throws clause.
		if (mTask instanceof GetVideoCreatorPackageTask) {
			if (result != null) {
				String jsonResult = (String) result;
				JSONObject jsonObject = new JSONObject(jsonResult);

				if (jsonObject.has(getString(R.string.success))
						&& jsonObject.getInt(getString(R.string.success)) == 1) {

					if (jsonObject.has(getString(R.string.ads_package))) {
						MConfig.setVideoCreatorJSON(PhotoEffectActivity.this, jsonResult);
					}

				} else
				{
					Logger.e(getClass().getSimpleName(), "CONCRETE | There is something wrong with result of GetVideoCreatorPackageTask");
				}
			}
		}
		
	}
	
	@Override
	protected void onResume() {

		super.onResume();

		appRunning = true;

		if (mInterstitialAdManager2 != null) {
			
			// The interstitial manager is resumed and paused together with the activity.
			mInterstitialAdManager2.resume();
		}

	}

	@Override
	protected void onPause() {

		if (mInterstitialAdManager2 != null) {
			mInterstitialAdManager2.pause();
		}

		appRunning = false;
		super.onPause();
	}

	@Override
	protected void onStop() {
		appRunning = false;
		super.onStop();
	}

	@Override
	protected void onDestroy() {

		if (mInterstitialAdManager2 != null) {
			mInterstitialAdManager2.destroy();
		}
		// Drops any pending saved-image message so no dialog is opened for a destroyed activity.
		handleShowSavedImage.removeCallbacksAndMessages(null);

		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		
		// A GONE button row means a sub-panel is open. If the effects or tools panel is visible,
		// back restores the row. Otherwise the seek bar is open, and back acts like cancel by
		// restoring the committed progress.
		if (llFiltersToolsHolder.getVisibility() == View.GONE) {
			
			if (llEffectsHolder.getVisibility() == View.VISIBLE || llToolsHolder.getVisibility() == View.VISIBLE) {
				llFiltersToolsHolder.setVisibility(View.VISIBLE);
				llFiltersToolsHolder.startAnimation(animSlideUp);
			}
			else
			{
				
				showTools();
				
				GPUImageFilter currentFilter = hmFilters.get(currentFilterType);
				onProgressChanged(mSeekBar, currentFilter.currentProgress, true);
			}
			
		} else
		{
			// At the top level, a save since the last change exits at once. Otherwise a
			// confirmation dialog appears, and accepting it finishes the activity.
			if (isSaveBeforeQuit)
			{
				super.onBackPressed();
			}
			else
			{
				final WarningDialog quitConfirmDialog = new WarningDialog(this, "Quit without saving?", null);
				
				quitConfirmDialog.setOnDialogClickedListener(new WarningDialog.OnDialogClickedListener() {
					
					@Override
					public void onDialogCancelled(WarningDialog dialog) {
						
					}
					
					@Override
					public void onDialogAccepted(WarningDialog dialog) {
						finish();
						
					}
				});
				
				quitConfirmDialog.show();
			}
		}
		
	}
	
	@Override
	public void finish() {
		appRunning = false;
		
		// A package task that is still running is cancelled, with interruption allowed, before the
		// activity finishes.
		if (mGetVideoCreatorPackageTask != null
				&& mGetVideoCreatorPackageTask.getStatus() != AsyncTask.Status.FINISHED) {
			mGetVideoCreatorPackageTask.cancel(true);
		}
		
		super.finish();
	}

}
