package com.facebook.ads;

public final class R {
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130903040;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2130968664;
        public static final int notification_icon_bg_color = 2130968665;
        public static final int notification_material_background_media_default_color = 2130968666;
        public static final int primary_text_default_material_dark = 2130968671;
        public static final int ripple_material_light = 2130968676;
        public static final int secondary_text_default_material_dark = 2130968677;
        public static final int secondary_text_default_material_light = 2130968678;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131034191;
        public static final int compat_button_inset_vertical_material = 2131034192;
        public static final int compat_button_padding_horizontal_material = 2131034193;
        public static final int compat_button_padding_vertical_material = 2131034194;
        public static final int compat_control_corner_material = 2131034195;
        public static final int fastscroll_default_thickness = 2131034198;
        public static final int fastscroll_margin = 2131034199;
        public static final int fastscroll_minimum_range = 2131034200;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131034208;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131034209;
        public static final int item_touch_helper_swipe_escape_velocity = 2131034210;
        public static final int notification_action_icon_size = 2131034214;
        public static final int notification_action_text_size = 2131034215;
        public static final int notification_big_circle_margin = 2131034216;
        public static final int notification_content_margin_start = 2131034217;
        public static final int notification_large_icon_height = 2131034218;
        public static final int notification_large_icon_width = 2131034219;
        public static final int notification_main_column_padding_top = 2131034220;
        public static final int notification_media_narrow_margin = 2131034221;
        public static final int notification_right_icon_size = 2131034222;
        public static final int notification_right_side_padding_top = 2131034223;
        public static final int notification_small_icon_background_padding = 2131034224;
        public static final int notification_small_icon_size_as_large = 2131034225;
        public static final int notification_subtext_size = 2131034226;
        public static final int notification_top_pad = 2131034227;
        public static final int notification_top_pad_large_text = 2131034228;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131099934;
        public static final int notification_bg = 2131099935;
        public static final int notification_bg_low = 2131099936;
        public static final int notification_bg_low_normal = 2131099937;
        public static final int notification_bg_low_pressed = 2131099938;
        public static final int notification_bg_normal = 2131099939;
        public static final int notification_bg_normal_pressed = 2131099940;
        public static final int notification_icon_background = 2131099941;
        public static final int notification_template_icon_bg = 2131099942;
        public static final int notification_template_icon_low_bg = 2131099943;
        public static final int notification_tile_bg = 2131099944;
        public static final int notify_panel_notification_icon_bg = 2131099945;
    }

    public static final class id {
        public static final int action0 = 2131165190;
        public static final int action_container = 2131165198;
        public static final int action_divider = 2131165200;
        public static final int action_image = 2131165201;
        public static final int action_text = 2131165207;
        public static final int actions = 2131165208;
        public static final int async = 2131165223;
        public static final int blocking = 2131165226;
        public static final int cancel_action = 2131165243;
        public static final int chronometer = 2131165247;
        public static final int end_padder = 2131165259;
        public static final int forever = 2131165267;
        public static final int icon = 2131165274;
        public static final int icon_group = 2131165275;
        public static final int info = 2131165280;
        public static final int italic = 2131165281;
        public static final int item_touch_helper_previous_elevation = 2131165282;
        public static final int line1 = 2131165304;
        public static final int line3 = 2131165305;
        public static final int media_actions = 2131165339;
        public static final int none = 2131165351;
        public static final int normal = 2131165352;
        public static final int notification_background = 2131165353;
        public static final int notification_main_column = 2131165354;
        public static final int notification_main_column_container = 2131165355;
        public static final int progressBar = 2131165360;
        public static final int radio = 2131165366;
        public static final int right_icon = 2131165369;
        public static final int right_side = 2131165370;
        public static final int status_bar_latest_event_content = 2131165400;
        public static final int text = 2131165404;
        public static final int text2 = 2131165405;
        public static final int time = 2131165410;
        public static final int title = 2131165411;
        public static final int wrap_content = 2131165432;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131230722;
        public static final int google_play_services_version = 2131230724;
        public static final int status_bar_notification_info_maxnum = 2131230725;
    }

    public static final class layout {
        public static final int notification_action = 2131296317;
        public static final int notification_action_tombstone = 2131296318;
        public static final int notification_media_action = 2131296319;
        public static final int notification_media_cancel_action = 2131296320;
        public static final int notification_template_big_media = 2131296321;
        public static final int notification_template_big_media_custom = 2131296322;
        public static final int notification_template_big_media_narrow = 2131296323;
        public static final int notification_template_big_media_narrow_custom = 2131296324;
        public static final int notification_template_custom_big = 2131296325;
        public static final int notification_template_icon_group = 2131296326;
        public static final int notification_template_lines_media = 2131296327;
        public static final int notification_template_media = 2131296328;
        public static final int notification_template_media_custom = 2131296329;
        public static final int notification_template_part_chronometer = 2131296330;
        public static final int notification_template_part_time = 2131296331;
    }

    public static final class string {
        public static final int common_google_play_services_unknown_issue = 2131492945;
        public static final int status_bar_notification_info_overflow = 2131493015;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131558652;
        public static final int TextAppearance_Compat_Notification_Info = 2131558653;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131558654;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131558655;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131558656;
        public static final int TextAppearance_Compat_Notification_Media = 2131558657;
        public static final int TextAppearance_Compat_Notification_Time = 2131558658;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131558659;
        public static final int TextAppearance_Compat_Notification_Title = 2131558660;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131558661;
        public static final int Theme_IAPTheme = 2131558686;
        public static final int Widget_Compat_NotificationActionContainer = 2131558766;
        public static final int Widget_Compat_NotificationActionText = 2131558767;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = new int[]{2130837538, 2130837539, 2130837540};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] FontFamily = new int[]{2130837628, 2130837629, 2130837630, 2130837631, 2130837632, 2130837633};
        public static final int[] FontFamilyFont = new int[]{2130837626, 2130837634, 2130837635};
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] RecyclerView = new int[]{16842948, 16842993, 2130837621, 2130837622, 2130837623, 2130837624, 2130837625, 2130837652, 2130837736, 2130837748, 2130837754};
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
    }

    public static final class attr {
        public static final int adSize = 2130837538;
        public static final int adSizes = 2130837539;
        public static final int adUnitId = 2130837540;
        public static final int fastScrollEnabled = 2130837621;
        public static final int fastScrollHorizontalThumbDrawable = 2130837622;
        public static final int fastScrollHorizontalTrackDrawable = 2130837623;
        public static final int fastScrollVerticalThumbDrawable = 2130837624;
        public static final int fastScrollVerticalTrackDrawable = 2130837625;
        public static final int font = 2130837626;
        public static final int fontProviderAuthority = 2130837628;
        public static final int fontProviderCerts = 2130837629;
        public static final int fontProviderFetchStrategy = 2130837630;
        public static final int fontProviderFetchTimeout = 2130837631;
        public static final int fontProviderPackage = 2130837632;
        public static final int fontProviderQuery = 2130837633;
        public static final int fontStyle = 2130837634;
        public static final int fontWeight = 2130837635;
        public static final int layoutManager = 2130837652;
        public static final int reverseLayout = 2130837736;
        public static final int spanCount = 2130837748;
        public static final int stackFromEnd = 2130837754;
    }
}
