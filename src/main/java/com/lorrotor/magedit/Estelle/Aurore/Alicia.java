/*
 * Drives a square photo-editing screen: a foreground photo over a blurred or patterned background,
 * plus a draggable text bubble and stickers, all inside one layout that is finally captured as a
 * bitmap. onCreateView binds every control and routes clicks, seek bars and touches back to this
 * fragment. The static int viewCounter records which panel is showing; onClick moves forward
 * through the panels with flyOutAndIn, and manageBackPressed maps each counter value back to its
 * parent panel. The shared label on the Done button decides what a tap on it does: "Next" captures
 * the image and opens Cecile, "Apply" and "Done" step back one level.
 */
package com.lorrotor.magedit.Estelle.Aurore;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorrotor.magedit.Emma.lucie;
import com.lorrotor.magedit.Estelle.Romane.Jeanne;
import com.lorrotor.magedit.Estelle.ophelie.Alexandra;
import com.lorrotor.magedit.Estelle.ophelie.Alexia;
import com.lorrotor.magedit.Estelle.ophelie.Coralie;
import com.lorrotor.magedit.Estelle.ophelie.Laetitia;
import com.lorrotor.magedit.Estelle.ophelie.Laurine;
import com.lorrotor.magedit.Estelle.ophelie.Solene;
import com.lorrotor.magedit.Estelle.ophelie.Valentine;
import com.lorrotor.magedit.Estelle.ophelie.lola;
import com.lorrotor.magedit.LocalBaseActivity;
import com.lorrotor.magedit.Marie.Laura;
import com.lorrotor.magedit.Pauline.Mathilde;
import com.lorrotor.magedit.R;
import com.lorrotor.magedit.ludivine.Sandra;
import com.lorrotor.magedit.ludivine.sabrina;
import com.lorrotor.magedit.multiTouchLib.MultiTouchListener;
import com.lorrotor.magedit.stickerView.StickerView;
import com.lorrotor.magedit.textviewBubble.BubbleInputDialog;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * One instance serves as click, touch, seek-bar and bubble-input callback for every control it
 * binds, so each handler switches on the view id it receives.
 */
public class Alicia extends Fragment implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener, BubbleInputDialog.CompleteCallBack {

    FrameLayout imgFrameLayout;
    FrameLayout frameLayout;
    /**
     * Many views are held in static fields so that the static helpers below, and other classes
     * through them, can reach them; each new onCreateView overwrites them with the newest view
     * hierarchy.
     */
    public static FrameLayout FL_View_Text;
    public static FrameLayout FrameLayoutText, layoutmain;
    public static LinearLayout LL_done, LL_Padding, LL_Border, LL_Rotate, LL_Drop_Shadow, LL_Background, LL_Background_MainMenu;
    public static LinearLayout LL_View_Padding, LL_View_Border, LL_View_Drop_Shadow, LL_View_Background;
    public static LinearLayout LL_Main_Menu, LL_Done, LL_Add_Text, LL_FLIP_HORIZONTAL, LL_FLIP_VERTICAL, LL_TextMainLayout, TextOpacityFragment;
    public static LinearLayout LL_Text, LL_Sticker, LL_TextOpacity, LL_Abc, LL_FontStyle, LL_TextColor, LL_Background_Blur, LL_Background_Background, LL_Background_Color, LL_Background_Gradiant, LL_Background_Pattern, LL_Background_Rotate, LL_Background_Texture;
    public static LinearLayout LL_ImageCrop;
    public static LinearLayout LL_Background_Blur_Fragment;
    /**
     * Set in onCreateView and read by the static animation, asset and back-navigation helpers, so
     * those helpers work only after a view has been created.
     */
    public static Activity mActivity;
    public static Context mContext;
    private static StickerView mStickerView;
    public static TextView textView;
    SeekBar opacityseekbar;
    private static RecyclerView recyclerSticker;
    public static RecyclerView recyclerViewTextFonts;
    private static RecyclerView background_recycler_view, recyclerViewColor;

    public static ImageView imageViewBlur, imageViewFront, shadowImage;
    static RelativeLayout adViewContainer;
    Mathilde databaseAdapter;
    ImageView ic_clear_opacity, ic_clear_border, ic_clear_drop_shadow, ic_clear_margin, ic_clear_blur;
    TextView txtButtonText, txtProgressValue;
    public static ImageView imgTextClose;
    static sabrina appPrefs;
    public static ImageView download_icon;
    public SeekBar seekBarBorder;
    /**
     * Inner margin around the photo in pixels, kept at twice the margin seek bar's progress; 10 is
     * overwritten to 40 during onCreateView when the bar is set to 20.
     */
    public int Padding = 10;
    /**
     * Border is the padding on the front image in pixels, which exposes its background color as a
     * frame; DropShadow mirrors the drop-shadow bar's progress.
     */
    public int Border = 2, DropShadow = 26;
    public SeekBar seekBarMargin, seekBarDropShadow, seekBarBlur;

    public static int counter = 0;
    /**
     * Radius handed to Sandra.fastblur; the blur bar stores progress / 7 here, so bar value 40
     * gives 5.
     */
    public static int BlurProgress = 40;
    public static Animation animation;
    public static int adsCounter = 1;
    /**
     * Panel state: 0 main menu, 1 background menu, 2 padding, 3 border, 4 drop shadow, 5 text
     * menu, 6 text opacity, 7 font list, 8 sticker or abc list, 10 blur, 11 patterns, 12
     * backgrounds, 13 gradients, 14 textures, 15 colors. onClick sets it when a panel opens and
     * manageBackPressed uses it to choose where to return.
     */
    public static int viewCounter = 0;
    public static int txtCounter = 0;
    CardView card_front;
    /**
     * Chooses the image shown for low blur values: the unblurred Sandra.bitmap when true,
     * otherwise the resource Sandra.imageBlurResourse.
     */
    public static boolean imageBackFlag = true;
    /**
     * Bound to R.id.txtButtonText, the same view as txtButtonText, so writing either changes the
     * one label that onClick reads on LL_Done.
     */
    public static TextView txtApply;
    public TextView txtMarginProgressValue, txtDropShadowProgressValue, txtBlurProgressValue, txtBorderProgressValue;

    View view_border_color, view;

    //RecyclerView
    private RecyclerView.Adapter mAdapter;
    private static RecyclerView.Adapter colorAdapter;
    private LinearLayoutManager layoutManager;
    private RecyclerView.LayoutManager RecyclerLayoutManager;

    private RecyclerView.LayoutManager layoutManagerSticker;
    private RecyclerView.Adapter shadowAdapter;
    private static RecyclerView.Adapter textureAdapter, patternAdapter, backgroundAdapter, gradientAdapter;
    ArrayList<String> arrayList;
    BubbleInputDialog mBubbleInputDialog;
    private ArrayList<String> arrayListFonts;
    FrameLayout LL_Progress;

    public Alicia() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and wires every control; order matters because the seek-bar
        // listeners are attached before the initial setProgress calls, so those calls run
        // onProgressChanged and update the values they drive.
        View v = inflater.inflate(R.layout.square_fragment_main, container, false);
        mContext = getActivity();
        mActivity = getActivity();
        adViewContainer = v.findViewById(R.id.adViewContainer);

        imageViewBlur = v.findViewById(R.id.blurImage);
        imageViewFront = v.findViewById(R.id.CropImage);
        shadowImage = v.findViewById(R.id.shadowImage);
        view = v.findViewById(R.id.mainMenu);

        layoutmain = v.findViewById(R.id.LL_Main);
        // The drawing cache of this layout is what onClick copies into Sandra.FinalBitmap when the
        // user taps Next.
        layoutmain.setDrawingCacheEnabled(true);
        layoutmain.buildDrawingCache();
        // Makes the editing area a square with both sides equal to Jeanne.width.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(Jeanne.width, Jeanne.width);
        layoutmain.setLayoutParams(params);
        layoutmain.setOnTouchListener(this);


        LL_ImageCrop = v.findViewById(R.id.LL_ImageCrop);
        LL_FLIP_HORIZONTAL = v.findViewById(R.id.LL_FLIP_HORIZONTAL);
        LL_FLIP_VERTICAL = v.findViewById(R.id.LL_FLIP_VERTICAL);
        LL_Padding = v.findViewById(R.id.LL_Padding);
        LL_Border = v.findViewById(R.id.LL_Border);
        LL_Rotate = v.findViewById(R.id.LL_Rotate);
        LL_Drop_Shadow = v.findViewById(R.id.LL_Drop_Shadow);
        LL_Background = v.findViewById(R.id.LL_BackGround);
        LL_done = v.findViewById(R.id.LL_Done);

        LL_Main_Menu = v.findViewById(R.id.LL_Main_Menu);
        LL_View_Border = v.findViewById(R.id.fragment_border);
        LL_View_Padding = v.findViewById(R.id.fragment_padding);
        LL_View_Drop_Shadow = v.findViewById(R.id.fragment_drop_shadow);
        LL_View_Background = v.findViewById(R.id.fragment_background);

        LL_Abc = v.findViewById(R.id.LL_Abc);
        txtApply = v.findViewById(R.id.txtButtonText);

        LL_Text = v.findViewById(R.id.LL_Text);
        FL_View_Text = v.findViewById(R.id.FL_View_Text);

        LL_Sticker = v.findViewById(R.id.LL_Sticker);

        LL_done.setVisibility(View.VISIBLE);
        txtApply.setText("Next");

        try {
            // With no picked photo the blur layer gets a drawable background instead of an image,
            // so later code that reads its drawable finds none.
            if (Sandra.bitmap != null) {
                imageViewBlur.setImageBitmap(Sandra.fastblur(Sandra.BlurBitmap, 1F, BlurProgress));
            } else {
                imageViewBlur.setBackgroundResource(R.drawable.img1);
            }
            imageViewFront.setImageBitmap(Sandra.bitmap);
            // Animates the main menu in on first display.
            flyIn(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LL_Background.setOnClickListener(this);

        LL_done.setOnClickListener(this);
        LL_FLIP_HORIZONTAL.setOnClickListener(this);
        LL_FLIP_VERTICAL.setOnClickListener(this);
        LL_Padding.setOnClickListener(this);
        LL_Border.setOnClickListener(this);
        LL_Rotate.setOnClickListener(this);
        LL_Drop_Shadow.setOnClickListener(this);
        LL_Text.setOnClickListener(this);
        layoutmain.setOnTouchListener(this);
        LL_Sticker.setOnClickListener(this);
        LL_Abc.setOnClickListener(this);
        LL_View_Padding.setOnClickListener(this);
        LL_View_Border.setOnClickListener(this);

        LL_ImageCrop.setDrawingCacheEnabled(true);
        LL_ImageCrop.buildDrawingCache();

        seekBarMargin = v.findViewById(R.id.seekBarMargin);
        txtMarginProgressValue = v.findViewById(R.id.txtMarginProgressValue);
        ic_clear_margin = v.findViewById(R.id.ic_clear_margin);
        ic_clear_margin.setOnClickListener(this);
        seekBarMargin.setOnSeekBarChangeListener(this);
        // The listener is already attached and progress moves from 0 to 20, so onProgressChanged
        // sets Padding to 20 * 2 = 40 before the next line applies it.
        seekBarMargin.setProgress(20);
        txtMarginProgressValue.setText("20 %");
        LL_ImageCrop.setPadding(Padding, Padding, Padding, Padding);


        seekBarBorder = v.findViewById(R.id.seekBarBorder);
        txtBorderProgressValue = v.findViewById(R.id.txtBorderProgressValue);
        ic_clear_border = v.findViewById(R.id.ic_clear_border);
        view_border_color = v.findViewById(R.id.view_border_color);
        view_border_color.setOnClickListener(this);
        ic_clear_border.setOnClickListener(this);
        seekBarBorder.setOnSeekBarChangeListener(this);
        // Progress is already 0, so no callback runs and the front image keeps the field's Border
        // padding of 2 pixels.
        seekBarBorder.setProgress(0);
        txtBorderProgressValue.setText("0");
        imageViewFront.setPadding(Border, Border, Border, Border);

        seekBarDropShadow = v.findViewById(R.id.seekBarDropShadow);
        txtDropShadowProgressValue = v.findViewById(R.id.txtDropShadowProgressValue);
        ic_clear_drop_shadow = v.findViewById(R.id.ic_clear_drop_shadow);
        ic_clear_drop_shadow.setOnClickListener(this);
        seekBarDropShadow.setOnSeekBarChangeListener(this);
        // As with the border bar, no change from 0 means no callback, so the 26 dp elevation set
        // just below stays until the user moves the bar.
        seekBarDropShadow.setProgress(0);
        txtDropShadowProgressValue.setText("0");
        card_front = v.findViewById(R.id.card_view_left);
        card_front.setMaxCardElevation(Sandra.getPixelsFromDPs(100, getActivity()));
        card_front.setCardElevation(Sandra.getPixelsFromDPs(26, getActivity()));


        seekBarBlur = v.findViewById(R.id.seekBarBlur);
        txtBlurProgressValue = v.findViewById(R.id.txtBlurProgressValue);
        ic_clear_blur = v.findViewById(R.id.ic_clear_blur);
        ic_clear_blur.setOnClickListener(this);
        seekBarBlur.setOnSeekBarChangeListener(this);
        seekBarBlur.setMax(100);
        // The change from 0 to 40 runs onProgressChanged, which sets BlurProgress to 40 / 7 = 5
        // and redraws the blur layer, replacing the image set above with radius 40.
        seekBarBlur.setProgress(40);
        txtBlurProgressValue.setText("40 %");

        LL_Background_Blur = v.findViewById(R.id.LL_Background_Blur);
        LL_Background_Color = v.findViewById(R.id.LL_Background_Color);
        LL_Background_Pattern = v.findViewById(R.id.LL_Background_Pattern);
        LL_Background_Texture = v.findViewById(R.id.LL_Background_Texture);
        LL_Background_Rotate = v.findViewById(R.id.LL_Background_Rotate);
        LL_Background_MainMenu = v.findViewById(R.id.LL_Background_MainMenu);
        LL_Background_Blur_Fragment = v.findViewById(R.id.fragment_Blur);
        LL_Background_Background = v.findViewById(R.id.LL_Background_Background);
        LL_Background_Gradiant = v.findViewById(R.id.LL_Background_Gradiant);

        LL_Background_Blur.setOnClickListener(this);
        LL_Background_Color.setOnClickListener(this);
        LL_Background_Pattern.setOnClickListener(this);
        LL_Background_Texture.setOnClickListener(this);
        LL_Background_Rotate.setOnClickListener(this);
        LL_Background_MainMenu.setOnClickListener(this);
        LL_Background_Blur_Fragment.setOnClickListener(this);
        LL_Background_Background.setOnClickListener(this);
        LL_Background_Gradiant.setOnClickListener(this);

        recyclerViewColor = v.findViewById(R.id.color_recycler_view);
        background_recycler_view = v.findViewById(R.id.background_recycler_view);
        layoutManager = new GridLayoutManager(getActivity(), 6);
        // This local horizontal manager shadows the field of the same name, and it is the one the
        // color list receives two lines down.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);//HORIZONTAL
        recyclerViewColor.setHasFixedSize(true);

        // use a linear layout manager
        recyclerViewColor.setLayoutManager(layoutManager);
        recyclerViewColor.setItemAnimator(new DefaultItemAnimator());
        arrayList = new ArrayList<>();

        int[] color = getResources()
                .getIntArray(R.array.BackColor);


        // The color resource is an int array; each value is stored as a decimal string because the
        // Valentine adapter takes a list of strings.
        for (int i = 0; i < color.length; i++) {
            arrayList.add(String.valueOf(color[i]));
        }
        colorAdapter = new Valentine(arrayList, getActivity());
        recyclerViewColor.setAdapter(colorAdapter);
        LL_Add_Text = v.findViewById(R.id.LL_AddText);
        LL_FontStyle = v.findViewById(R.id.LL_FontStyle);
        LL_TextColor = v.findViewById(R.id.LL_TextColor);
        LL_TextOpacity = v.findViewById(R.id.LL_TextOpacity);
        FrameLayoutText = v.findViewById(R.id.FrameLayoutText);

        // Gesture handling from MultiTouchListener lets the user move the text bubble inside the
        // editing area.
        FrameLayoutText.setOnTouchListener(new MultiTouchListener());


        imgTextClose = v.findViewById(R.id.imgTextClose);
        textView = v.findViewById(R.id.textbubble);

        txtButtonText = v.findViewById(R.id.txtButtonText);
        LL_Done = v.findViewById(R.id.LL_Done);
        // From here LL_Text refers to the add-text control; the click listener already set on the
        // R.id.LL_Text view stays in place.
        LL_Text = v.findViewById(R.id.LL_AddText);

        LL_TextMainLayout = v.findViewById(R.id.LL_TextMainLayout);
        TextOpacityFragment = v.findViewById(R.id.fragment_TextOpacity);

        txtButtonText.setText("Next");

        mBubbleInputDialog = new BubbleInputDialog(getActivity());

        opacityseekbar = v.findViewById(R.id.seekBarTextOpacity);
        // Opacity runs 0 to 255 to match the alpha range; the listener is not attached yet, so
        // setting 255 here runs no callback.
        opacityseekbar.setMax(255);
        opacityseekbar.setProgress(255);
        ic_clear_opacity = v.findViewById(R.id.ic_clear_opacity);
        ic_clear_opacity.setOnClickListener(this);

        txtProgressValue = v.findViewById(R.id.txtProgressValue);
        // Integer percentage of the maximum: 255 * 100 / 255 gives "100%".
        txtProgressValue.setText((opacityseekbar.getProgress() * 100) / opacityseekbar.getMax() + "%");


        imgTextClose.setOnClickListener(this);
        mBubbleInputDialog.setCompleteCallBack(this);
        opacityseekbar.setOnSeekBarChangeListener(this);
        LL_Add_Text.setOnClickListener(this);
        LL_FontStyle.setOnClickListener(this);
        LL_TextColor.setOnClickListener(this);
        LL_TextOpacity.setOnClickListener(this);

        recyclerViewTextFonts = v.findViewById(R.id.recycler_view);

        // findViewById returns the same bar, already at 255, so this second setup leaves its state
        // as it was.
        opacityseekbar = v.findViewById(R.id.seekBarTextOpacity);
        opacityseekbar.setMax(255);
        opacityseekbar.setProgress(255);
        ic_clear_opacity = v.findViewById(R.id.ic_clear_opacity);
        ic_clear_opacity.setOnClickListener(this);

        txtProgressValue = v.findViewById(R.id.txtProgressValue);
        txtProgressValue.setText((opacityseekbar.getProgress() * 100) / opacityseekbar.getMax() + "%");

        mStickerView = v.findViewById(R.id.sticker_view);
        // The sticker view gets this fragment's onTouch, which returns false, so its own touch
        // handling still runs.
        mStickerView.setOnTouchListener(this);

        LL_done = v.findViewById(R.id.LL_Done);
        LL_done.setVisibility(View.VISIBLE);
        // The preferences object is static because readFileAsBase64String, a static method, reads
        // a value from it.
        appPrefs = new sabrina(getActivity());
        recyclerSticker = v.findViewById(R.id.recycler_sticker);
        databaseAdapter = new Mathilde(getActivity());

        LL_done.setOnClickListener(this);

        // The banner request goes through the host activity, which must be a Jeanne; any failure
        // is printed and the view is still returned.
        try {
            ((Jeanne)getActivity()).displayFBBanner(getActivity(),adViewContainer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    /**
     * Slides fadeOut away, then on the animation's end hides it and brings flyIn up with its own
     * animation, so only one panel is visible once the swap ends.
     */
    public static void flyOutAndIn(final View fadeOut, final View flyIn) {
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_back_fast);
        fadeOut.startAnimation(animation);
        // The listener can be attached after startAnimation because the animation runs over later
        // frames and reports its end afterwards.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Detaching the listener first stops this end handler from firing again if the
                // same animation object is reused.
                animation.setAnimationListener(null);
                fadeOut.clearAnimation();
                fadeOut.setVisibility(View.GONE);
                flyIn(flyIn);
                flyIn.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Plays the bring-in animation on a view without changing its visibility; callers set VISIBLE
     * themselves, as flyOutAndIn does.
     */
    public static void flyIn(final View view) {
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animation.setAnimationListener(null);
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Reads a whole asset as UTF-8 text, sizing the buffer from available() and reading it in one
     * call, then removes the preference value from the text.
     */
    public static String readFileAsBase64String(String path) {
        String STicker = null;
        try {
            InputStream is = mContext.getAssets().open(path);

            int size = is.available();
            byte[] buffer = new byte[size];

            is.read(buffer);
            is.close();
            STicker = new String(buffer, "UTF-8");

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Strip the stored key from the asset content
        String temp1 = appPrefs.getBIT128().toString().trim();
        // replaceAll treats the trimmed value as a regular expression, so every match of that
        // pattern is removed, not only exact literal copies.
        STicker=STicker.replaceAll(temp1.toString(),"");
        return STicker;
    }


    /**
     * Steps back one level from the panel recorded in viewCounter, restoring the parent panel, the
     * button label and the counter; at the main menu it instead asks through the host activity
     * whether to reset.
     */
    public static void manageBackPressed() {
        if (viewCounter != 0) {
            switch (viewCounter) {
                case 1:
                    txtApply.setText("Next");
                    flyOutAndIn(LL_View_Background, LL_Main_Menu);
                    viewCounter = 0;
                    break;
                case 2:
                    txtApply.setText("Next");
                    flyOutAndIn(LL_View_Padding, LL_Main_Menu);
                    viewCounter = 0;
                    break;
                case 3:
                    txtApply.setText("Next");
                    flyOutAndIn(LL_View_Border, LL_Main_Menu);

                    viewCounter = 0;
                    break;
                case 4:
                    txtApply.setText("Next");
                    flyOutAndIn(LL_View_Drop_Shadow, LL_Main_Menu);
                    viewCounter = 0;
                    break;
                case 5:
                    txtApply.setText("Next");
                    flyOutAndIn(FL_View_Text, LL_Main_Menu);
                    viewCounter = 0;
                    break;
                // The text opacity panel returns to the text menu, counter 5, whose button label
                // is "Done".
                case 6:
                    txtApply.setText("Done");
                    flyOutAndIn(TextOpacityFragment, LL_TextMainLayout);
                    viewCounter = 5;
                    break;
                // Fonts also return to the text menu, but this case leaves the button label
                // unchanged.
                case 7:
                    flyOutAndIn(recyclerViewTextFonts, LL_TextMainLayout);
                    viewCounter = 5;
                    break;
                case 8:
                    txtApply.setText("Next");
                    flyOutAndIn(recyclerSticker, LL_Main_Menu);
                    viewCounter = 0;
                    break;
                // Every background sub-panel, 10 through 15, returns to the background menu with
                // counter 1.
                case 10:
                    flyOutAndIn(LL_Background_Blur_Fragment, LL_Background_MainMenu);
                    viewCounter = 1;
                    break;
                case 11:
                    flyOutAndIn(background_recycler_view, LL_Background_MainMenu);
                    viewCounter = 1;
                    break;
                case 12:
                    flyOutAndIn(background_recycler_view, LL_Background_MainMenu);
                    viewCounter = 1;
                    break;
                case 13:
                    flyOutAndIn(background_recycler_view, LL_Background_MainMenu);
                    viewCounter = 1;
                    break;
                case 14:
                    flyOutAndIn(background_recycler_view, LL_Background_MainMenu);
                    viewCounter = 1;
                    break;
                case 15:
                    flyOutAndIn(recyclerViewColor, LL_Background_MainMenu);
                    viewCounter = 1;
                    break;
            }
        } else if (viewCounter == 0) {
            ((Jeanne) mContext).showResetDialog(mContext, new LocalBaseActivity.OnResetListner() {
                @Override
                public void onReset() {
                    // A confirmed reset starts Laura and finishes the current activity, discarding
                    // the edit.
                    mActivity.startActivity(new Intent(mActivity, Laura.class));
                    mActivity.finish();
                }
            });
        }

    }

    /**
     * Shows a color wheel whose choice is applied to the text bubble both while the user picks and
     * on "ok".
     */
    private void viewTextColorPicker() {
        final ColorPickerDialogBuilder colorPickerDialogBuilder = ColorPickerDialogBuilder
                .with(getActivity())
                .setTitle("Border Color")
                .initialColor(Color.parseColor("#ffffff"))
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {

                    @Override
                    public void onColorSelected(int selectedColor) {
                        // Applied on each selection, so the text color updates live before the
                        // dialog closes.
                        textView.setTextColor(selectedColor);
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        textView.setTextColor(selectedColor);
                        if (allColors != null) {
                            StringBuilder sb = null;
                            for (final Integer color : allColors) {
                                if (color == null)
                                    continue;
                                if (sb == null)
                                    sb = new StringBuilder("Color List:");
                                sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                            }
                        }
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    // Cancel does nothing, so a color already applied by the selection listener
                    // stays on the text.
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .showColorEdit(true)
                .setColorEditTextColor(ContextCompat.getColor(getActivity(), android.R.color.holo_blue_bright));
        colorPickerDialogBuilder.build().show();
    }


    /**
     * Lists one asset folder and shows its files in a horizontal list. The name chooses the
     * folder, the adapter class and the target list: the four background kinds go to
     * background_recycler_view, "sticker" and "abc" to recyclerSticker, "fonts" to
     * recyclerViewTextFonts. An unknown name changes no adapter.
     */
    public void BindBackground(String name) {
        // This manager is attached to the background list on every call, whichever case runs
        // below.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        background_recycler_view.setLayoutManager(layoutManager);
        ArrayList<lucie> arrayList;
        switch (name) {
            case "Textures":
                arrayList = new ArrayList<>();
                try {
                    String[] files = getActivity().getResources().getAssets().list("Textures/b");
                    // Each entry is a path relative to the assets root, such as "Textures/b/"
                    // followed by the file name; an empty folder yields an adapter with no items.
                    if (files != null) {
                        for (String name2 : files) {
                            arrayList.add(new lucie("Textures/b/" + name2));
                        }
                        RecyclerView.Adapter adapter = new Alexia(arrayList, getActivity());
                        background_recycler_view.setAdapter(adapter);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            // Sticker and abc share recyclerSticker, so whichever was bound last decides what that
            // list shows.
            case "sticker":
                LinearLayoutManager layoutManagerSticker = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                arrayList = new ArrayList<>();
                try {
                    recyclerSticker.setLayoutManager(layoutManagerSticker);
                    String[] files = getActivity().getResources().getAssets().list("sticker");
                    if (files != null) {
                        for (String name2 : files) {
                            arrayList.add(new lucie("sticker/" + name2));
                        }
                        RecyclerView.Adapter adapter = new Coralie(arrayList, getActivity());
                        recyclerSticker.setAdapter(adapter);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            // Fonts get their own list inside the text panel, shown by the LL_FontStyle click.
            case "fonts":
                LinearLayoutManager layoutManagerFonts = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                arrayList = new ArrayList<>();
                try {
                    recyclerViewTextFonts.setLayoutManager(layoutManagerFonts);
                    String[] files = getActivity().getResources().getAssets().list("fonts");
                    if (files != null) {
                        for (String name2 : files) {
                            arrayList.add(new lucie("fonts/" + name2));
                        }
                        RecyclerView.Adapter adapter = new Laetitia(arrayList, getActivity());
                        recyclerViewTextFonts.setAdapter(adapter);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case "patterns":
                arrayList = new ArrayList<>();
                try {
                    String[] files = getActivity().getResources().getAssets().list("patterns/b");
                    if (files != null) {
                        for (String name2 : files) {
                            arrayList.add(new lucie("patterns/b/" + name2));
                        }
                        RecyclerView.Adapter adapter = new lola(arrayList, getActivity());
                        background_recycler_view.setAdapter(adapter);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            // Same target list as stickers, with the Laurine adapter for the "abc" assets.
            case "abc":
                LinearLayoutManager layoutManagerabc = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                arrayList = new ArrayList<>();
                try {
                    recyclerSticker.setLayoutManager(layoutManagerabc);
                    String[] files = getActivity().getResources().getAssets().list("abc");
                    if (files != null) {
                        for (String name2 : files) {
                            arrayList.add(new lucie("abc/" + name2));
                        }
                        RecyclerView.Adapter adapter = new Laurine(arrayList, getActivity());
                        recyclerSticker.setAdapter(adapter);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case "Backgrounds":
                arrayList = new ArrayList<>();
                try {
                    String[] files = getActivity().getResources().getAssets().list("Backgrounds/b");
                    if (files != null) {
                        for (String name2 : files) {
                            arrayList.add(new lucie("Backgrounds/b/" + name2));
                        }
                        RecyclerView.Adapter adapter = new Alexandra(arrayList, getActivity());
                        background_recycler_view.setAdapter(adapter);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case "Gradients":
                arrayList = new ArrayList<>();
                try {
                    String[] files = getActivity().getResources().getAssets().list("Gradients/b");
                    if (files != null) {
                        for (String name2 : files) {
                            arrayList.add(new lucie("Gradients/b/" + name2));
                        }
                        RecyclerView.Adapter adapter = new Solene(arrayList, getActivity());
                        background_recycler_view.setAdapter(adapter);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public static void displayAds() {
    }

    /**
     * Routes every bound control by view id; opening a panel sets the button label and viewCounter
     * together so that manageBackPressed and the label checks below agree.
     */
    @Override
    public void onClick(View v) {
        displayAds();
        switch (v.getId()) {
            case R.id.LL_Done:
                // The action follows the button's visible label, which each panel sets when it
                // opens.
                if (txtApply.getText().equals("Next")) {
                    imgTextClose.setVisibility(View.GONE);
                    // The close icon is hidden and stickers are locked before the capture on the
                    // next line.
                    mStickerView.setLocked(true);
                    Sandra.FinalBitmap = Bitmap.createBitmap(layoutmain.getDrawingCache());

                    ((Jeanne)getActivity()).displayInterstitialAd(getActivity(),new LocalBaseActivity.OnAdsListner() {
                        @Override
                        public void onAdsLoaded() {

                        }

                        @Override
                        public void onAdsFailedToLoad(int errorCode) {

                        }

                        @Override
                        public void onAdsDismissed() {

                        }
                    });

                    // Cecile replaces this fragment in R.id.container and is added to the back
                    // stack; this runs straight after the ad request, not from the ad callbacks.
                    FragmentManager fmanager = getFragmentManager();
                    Cecile fragment = new Cecile();
                    fmanager.beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();


                } else if (txtApply.getText().equals("Apply")) {
                    // A viewCounter of 1 is the background menu, whose label is "Done". This puts
                    // that label back once Apply steps back from a background panel into it.
                    manageBackPressed();
                    if (viewCounter == 1) {
                        txtApply.setText("Done");
                    }
                } else if (txtApply.getText().equals("Done")) {
                    // The label is reset before stepping back, and for every panel showing "Done"
                    // manageBackPressed returns to the main menu.
                    txtApply.setText("Next");
                    manageBackPressed();
                }
                break;

            case R.id.LL_FLIP_HORIZONTAL:
                // The drawable must be a BitmapDrawable for this cast. setImageBitmap in
                // onCreateView provides one, with no bitmap in it when Sandra.bitmap is not set.
                if (Sandra.bitmap == null) break;
                Bitmap src = ((BitmapDrawable) imageViewFront.getDrawable()).getBitmap();
                Matrix matrix = new Matrix();
                // A scale of -1 on x mirrors the image left to right; createBitmap builds a new
                // bitmap of the same size with filtering on.
                matrix.preScale(-1, 1);
                Bitmap dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
                imageViewFront.setImageBitmap(dst);
                break;
            case R.id.LL_FLIP_VERTICAL:
                if (Sandra.bitmap == null) break;
                Bitmap src1 = ((BitmapDrawable) imageViewFront.getDrawable()).getBitmap();
                Matrix matrix1 = new Matrix();
                // A scale of -1 on y mirrors the image top to bottom.
                matrix1.preScale(1, -1);
                Bitmap dst1 = Bitmap.createBitmap(src1, 0, 0, src1.getWidth(), src1.getHeight(), matrix1, true);
                imageViewFront.setImageBitmap(dst1);

                break;

            case R.id.LL_Padding:
                txtApply.setText("Apply");
                flyOutAndIn(LL_Main_Menu, LL_View_Padding);
                viewCounter = 2;
                break;

            case R.id.ic_clear_margin:
                // Resets to progress 20: Padding 40 equals 20 * 2, matching the "20 %" label.
                Padding = 40;
                LL_ImageCrop.setPadding(Padding, Padding, Padding, Padding);
                txtMarginProgressValue.setText("20 %");
                // margin progress is half of the padding
                seekBarMargin.setProgress(Padding / 2);
                break;

            case R.id.LL_Border:
                txtApply.setText("Apply");
                flyOutAndIn(LL_Main_Menu, LL_View_Border);
                viewCounter = 3;
                break;

            case R.id.view_border_color:
                viewBorderColorPicker();
                break;

            case R.id.ic_clear_border:
                // Zero padding leaves no background showing around the photo, so the border
                // disappears.
                Border = 0;
                imageViewFront.setPadding(Border, Border, Border, Border);
                txtBorderProgressValue.setText("0");
                seekBarBorder.setProgress(Border);
                break;

            case R.id.LL_Rotate:
                if (Sandra.bitmap == null) break;
                Bitmap src2 = ((BitmapDrawable) imageViewFront.getDrawable()).getBitmap();
                Matrix matrix2 = new Matrix();
                // A 90 degree rotation swaps the sides, so a 400 by 300 bitmap becomes 300 by 400.
                matrix2.setRotate(90);
                Bitmap dst2 = Bitmap.createBitmap(src2, 0, 0, src2.getWidth(), src2.getHeight(), matrix2, true);
                imageViewFront.setImageBitmap(dst2);
                break;

            case R.id.LL_Drop_Shadow:
                txtApply.setText("Apply");
                flyOutAndIn(LL_Main_Menu, LL_View_Drop_Shadow);
                viewCounter = 4;
                break;

            case R.id.ic_clear_drop_shadow:
                DropShadow = 0;
                txtDropShadowProgressValue.setText(DropShadow + " %");
                seekBarDropShadow.setProgress(0);
                // Elevation 0 removes the card's shadow.
                card_front.setCardElevation(DropShadow);
                break;

            case R.id.LL_Text:
                imgTextClose.setVisibility(View.VISIBLE);
                txtApply.setText("Done");
                flyOutAndIn(LL_Main_Menu, FL_View_Text);
                viewCounter = 5;
                break;

            // Clearing textBubbleShown makes the next add-text tap show the bubble again with
            // placeholder text, rather than opening the input dialog.
            case R.id.imgTextClose:
                FrameLayoutText.setVisibility(View.GONE);
                textBubbleShown = false;
                break;

            case R.id.LL_TextOpacity:
                // The font list is hidden first so that only the opacity panel shows under the
                // text menu.
                viewCounter = 6;
                recyclerViewTextFonts.setVisibility(View.GONE);
                txtButtonText.setText("Apply");
                flyOutAndIn(LL_TextMainLayout, TextOpacityFragment);
                break;

            case R.id.ic_clear_opacity:
                // Setting 255 from a lower value runs onProgressChanged, which restores full alpha
                // and the "100%" label.
                opacityseekbar.setProgress(255);
                break;

            case R.id.LL_TextColor:
                viewTextColorPicker();
                break;

            case R.id.LL_AddText:
                // textBubbleShown starts true, so the first tap opens the input dialog; after the
                // close icon clears it, the next tap shows the bubble with placeholder text
                // instead.
                if (!textBubbleShown) {
                    FrameLayoutText.setVisibility(View.VISIBLE);
                    textView.setText("Enter Text..");
                    textBubbleShown = true;
                } else {
                    mBubbleInputDialog.setBubbleTextView(textView);
                    mBubbleInputDialog.show();
                }
                break;

            case R.id.LL_FontStyle:
                // The font list is bound before it animates in, and the opacity panel is hidden so
                // the two text panels never show together.
                BindBackground("fonts");
                viewCounter = 7;
                TextOpacityFragment.setVisibility(View.GONE);
                txtButtonText.setText("Apply");
                flyOutAndIn(LL_TextMainLayout, recyclerViewTextFonts);
                break;

            case R.id.LL_Sticker:
                // Stickers and abc use the same list and counter 8, so back navigation treats them
                // alike.
                BindBackground("sticker");
                viewCounter = 8;
                txtApply.setText("Done");
                flyOutAndIn(LL_Main_Menu, recyclerSticker);
                break;

            case R.id.LL_Abc:
                BindBackground("abc");
                viewCounter = 8;
                txtApply.setText("Done");
                flyOutAndIn(LL_Main_Menu, recyclerSticker);
                break;

            case R.id.LL_BackGround:
                // The background menu uses "Done" rather than "Apply", so the Done branch of
                // LL_Done takes the user back to the main menu.
                txtApply.setText("Done");
                flyOutAndIn(LL_Main_Menu, LL_View_Background);
                viewCounter = 1;
                break;

            case R.id.ic_clear_blur:
                try {
                    // Integer division gives 40 / 7 = 5, the same radius the blur bar gives at 40;
                    // setProgress below reruns the listener only if the bar is not already at 40.
                    BlurProgress = 40 / 7;
                    txtBlurProgressValue.setText("40 %");
                    seekBarBlur.setProgress(40);
                    imageViewBlur.setImageBitmap(Sandra.fastblur(Sandra.BlurBitmap, 1F, BlurProgress));
                } catch (Exception e) {
                }
                break;

            case R.id.LL_Background_Blur:
                txtApply.setText("Apply");
                viewCounter = 10;
                flyOutAndIn(LL_Background_MainMenu, LL_Background_Blur_Fragment);
                break;

            case R.id.LL_Background_Color:
                txtApply.setText("Apply");
                viewCounter = 15;
                flyOutAndIn(LL_Background_MainMenu, recyclerViewColor);
                break;

            case R.id.LL_Background_Texture:
                txtApply.setText("Apply");
                viewCounter = 14;
                BindBackground("Textures");
                flyOutAndIn(LL_Background_MainMenu, background_recycler_view);
                break;

            case R.id.LL_Background_Pattern:
                txtApply.setText("Apply");
                viewCounter = 11;
                BindBackground("patterns");
                flyOutAndIn(LL_Background_MainMenu, background_recycler_view);
                break;

            case R.id.LL_Background_Background:
                txtApply.setText("Apply");
                viewCounter = 12;
                BindBackground("Backgrounds");
                flyOutAndIn(LL_Background_MainMenu, background_recycler_view);
                break;

            case R.id.LL_Background_Gradiant:
                txtApply.setText("Apply");
                viewCounter = 13;
                BindBackground("Gradients");
                flyOutAndIn(LL_Background_MainMenu, background_recycler_view);
                break;


            case R.id.LL_Background_Rotate:
                try {
                    // If the blur layer holds no bitmap drawable, as after the background resource
                    // fallback in onCreateView, the cast or getBitmap throws and the catch leaves
                    // the view as it was.
                    Bitmap src3 = ((BitmapDrawable) imageViewBlur.getDrawable()).getBitmap();
                    Matrix matrix3 = new Matrix();
                    matrix3.setRotate(90);
                    Bitmap dst3 = Bitmap.createBitmap(src3, 0, 0, src3.getWidth(), src3.getHeight(), matrix3, true);
                    imageViewBlur.setImageBitmap(dst3);

                } catch (Exception e) {
                }
                counter = 0;
                break;
        }
    }

    /**
     * Color wheel for the photo frame: the choice colors both the preview swatch and the front
     * image's background, which the border padding exposes.
     */
    private void viewBorderColorPicker() {
        final ColorPickerDialogBuilder colorPickerDialogBuilder = ColorPickerDialogBuilder
                .with(getActivity())
                .setTitle("Border Color")
                .initialColor(Color.parseColor("#ffffff"))
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {

                    @Override
                    public void onColorSelected(int selectedColor) {
                        // Applied on each selection, so the frame color updates live; cancel keeps
                        // the last color picked.
                        view_border_color.setBackgroundColor(selectedColor);
                        imageViewFront.setBackgroundColor(selectedColor);
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        view_border_color.setBackgroundColor(selectedColor);
                        imageViewFront.setBackgroundColor(selectedColor);
                        if (allColors != null) {
                            StringBuilder sb = null;
                            for (final Integer color : allColors) {
                                if (color == null)
                                    continue;
                                if (sb == null)
                                    sb = new StringBuilder("Color List:");
                                sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                            }
                        }
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .showColorEdit(true)
                .setColorEditTextColor(ContextCompat.getColor(getActivity(), android.R.color.holo_blue_bright));
        colorPickerDialogBuilder.build().show();
    }

    /**
     * Each bar writes its value into a field or view as it moves, whether the change comes from
     * the user or from a setProgress call.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.seekBarBlur:
                // Integer division turns 0..100 into radius 0..14; for example 100 / 7 = 14.
                BlurProgress = progress / 7;
                txtBlurProgressValue.setText(progress + " %");
                try {
                    if (progress >= 7) {
                        if (imageBackFlag)
                            imageViewBlur.setImageBitmap(Sandra.fastblur(Sandra.BlurBitmap, 1F, BlurProgress));
                        else
                            imageViewBlur.setImageBitmap(Sandra.fastblur(Sandra.BlurBitmap, 1F, BlurProgress));

                    } else if (progress <= 6 && progress >= 1) {
                        // Values 1 to 6 give radius 0, so an unblurred image is shown instead of
                        // calling fastblur.
                        if (imageBackFlag) {
                            imageViewBlur.setImageBitmap(Sandra.bitmap);
                        } else {
                            imageViewBlur.setImageBitmap(BitmapFactory.decodeResource(getActivity().getResources(), Sandra.imageBlurResourse));
                        }
                    } else {
                        // Progress 0 also shows the unblurred photo.
                        imageViewBlur.setImageBitmap(Sandra.bitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.seekBarMargin:
                // Doubling maps the bar to pixels, so progress 15 gives 30 pixels of margin.
                Padding = progress * 2;
                LL_ImageCrop.setPadding(Padding, Padding, Padding, Padding);
                txtMarginProgressValue.setText(progress + " %");
                break;

            case R.id.seekBarBorder:
                Border = progress;
                // The padding width is the frame thickness, because the image's background color
                // shows in the padded strip.
                imageViewFront.setPadding(Border, Border, Border, Border);
                txtBorderProgressValue.setText("" + Border);
                // Setting the value the bar already holds runs no callback, so this does not
                // recurse.
                seekBarBorder.setProgress(Border);
                break;

            case R.id.seekBarDropShadow:
                DropShadow = progress;
                txtDropShadowProgressValue.setText(DropShadow + " %");
                // The raw progress goes to setCardElevation, which takes pixels, so 26 here is 26
                // pixels, not the 26 dp set in onCreateView.
                card_front.setCardElevation(DropShadow);
                break;

            case R.id.seekBarTextOpacity:
                txtProgressValue.setText((progress * 100) / seekBar.getMax() + "%");
                // Alpha is progress divided by the maximum: 128 gives about 0.50 and the label
                // "50%".
                textView.setAlpha((float) opacityseekbar.getProgress() / seekBar.getMax());
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Starts true, so the first add-text tap opens the input dialog directly; the close icon sets
     * it to false.
     */
    boolean textBubbleShown = true;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves each touch unconsumed, so the touched view's own handling still
        // runs.
        return false;
    }

    @Override
    public void onComplete(View view, String inputContent) {
        ((TextView) view).setText(inputContent);
        // Shows the bubble again after input, in case the close icon had hidden it.
        FrameLayoutText.setVisibility(View.VISIBLE);
    }

    /**
     * Static entry point for adding a sticker bitmap; it uses the sticker view bound by the newest
     * onCreateView, so it works only after a view has been created.
     */
    public static void AddSticker(Bitmap bitmap) {
        mStickerView.addSticker(bitmap);
    }
}
