package com.dratafen.base.framwork.core.monitor;

public final class R {
    public static final class attr {
        public static final int font = 2130772260;
        public static final int fontProviderAuthority = 2130772253;
        public static final int fontProviderCerts = 2130772256;
        public static final int fontProviderFetchStrategy = 2130772257;
        public static final int fontProviderFetchTimeout = 2130772258;
        public static final int fontProviderPackage = 2130772254;
        public static final int fontProviderQuery = 2130772255;
        public static final int fontStyle = 2130772259;
        public static final int fontWeight = 2130772261;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131427328;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131558400;
        public static final int notification_icon_bg_color = 2131558540;
        public static final int notification_material_background_media_default_color = 2131558542;
        public static final int primary_text_default_material_dark = 2131558548;
        public static final int ripple_material_light = 2131558555;
        public static final int secondary_text_default_material_dark = 2131558556;
        public static final int secondary_text_default_material_light = 2131558557;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131230868;
        public static final int compat_button_inset_vertical_material = 2131230869;
        public static final int compat_button_padding_horizontal_material = 2131230870;
        public static final int compat_button_padding_vertical_material = 2131230871;
        public static final int compat_control_corner_material = 2131230872;
        public static final int notification_action_icon_size = 2131231044;
        public static final int notification_action_text_size = 2131231045;
        public static final int notification_big_circle_margin = 2131231046;
        public static final int notification_content_margin_start = 2131230749;
        public static final int notification_large_icon_height = 2131231047;
        public static final int notification_large_icon_width = 2131231048;
        public static final int notification_main_column_padding_top = 2131230750;
        public static final int notification_media_narrow_margin = 2131230751;
        public static final int notification_right_icon_size = 2131231049;
        public static final int notification_right_side_padding_top = 2131230747;
        public static final int notification_small_icon_background_padding = 2131231050;
        public static final int notification_small_icon_size_as_large = 2131231051;
        public static final int notification_subtext_size = 2131231052;
        public static final int notification_top_pad = 2131231053;
        public static final int notification_top_pad_large_text = 2131231054;
    }

    public static final class drawable {
        public static final int notification_action_background = 2130837899;
        public static final int notification_bg = 2130837900;
        public static final int notification_bg_low = 2130837901;
        public static final int notification_bg_low_normal = 2130837902;
        public static final int notification_bg_low_pressed = 2130837903;
        public static final int notification_bg_normal = 2130837904;
        public static final int notification_bg_normal_pressed = 2130837905;
        public static final int notification_icon_background = 2130837906;
        public static final int notification_template_icon_bg = 2130838058;
        public static final int notification_template_icon_low_bg = 2130838059;
        public static final int notification_tile_bg = 2130837907;
        public static final int notify_panel_notification_icon_bg = 2130837908;
    }

    public static final class id {
        public static final int action0 = 2131690334;
        public static final int action_container = 2131690331;
        public static final int action_divider = 2131690337;
        public static final int action_image = 2131690332;
        public static final int action_text = 2131690333;
        public static final int actions = 2131690346;
        public static final int async = 2131689566;
        public static final int blocking = 2131689567;
        public static final int cancel_action = 2131690335;
        public static final int chronometer = 2131690342;
        public static final int end_padder = 2131690348;
        public static final int forever = 2131689568;
        public static final int icon = 2131689618;
        public static final int icon_group = 2131690347;
        public static final int info = 2131690343;
        public static final int italic = 2131689569;
        public static final int line1 = 2131689490;
        public static final int line3 = 2131689491;
        public static final int media_actions = 2131690336;
        public static final int normal = 2131689521;
        public static final int notification_background = 2131690344;
        public static final int notification_main_column = 2131690339;
        public static final int notification_main_column_container = 2131690338;
        public static final int right_icon = 2131690345;
        public static final int right_side = 2131690340;
        public static final int status_bar_latest_event_content = 2131689949;
        public static final int text = 2131689507;
        public static final int text2 = 2131689508;
        public static final int time = 2131690341;
        public static final int title = 2131689511;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131492869;
        public static final int status_bar_notification_info_maxnum = 2131492874;
    }

    public static final class layout {
        public static final int notification_action = 2130903254;
        public static final int notification_action_tombstone = 2130903255;
        public static final int notification_media_action = 2130903256;
        public static final int notification_media_cancel_action = 2130903257;
        public static final int notification_template_big_media = 2130903258;
        public static final int notification_template_big_media_custom = 2130903259;
        public static final int notification_template_big_media_narrow = 2130903260;
        public static final int notification_template_big_media_narrow_custom = 2130903261;
        public static final int notification_template_custom_big = 2130903262;
        public static final int notification_template_icon_group = 2130903263;
        public static final int notification_template_lines_media = 2130903264;
        public static final int notification_template_media = 2130903265;
        public static final int notification_template_media_custom = 2130903266;
        public static final int notification_template_part_chronometer = 2130903267;
        public static final int notification_template_part_time = 2130903268;
    }

    public static final class string {
        public static final int app_name = 2131296275;
        public static final int hours_ago = 2131296430;
        public static final int just_now = 2131296457;
        public static final int minutes_ago = 2131296635;
        public static final int status_bar_notification_info_overflow = 2131296274;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131361919;
        public static final int TextAppearance_Compat_Notification_Info = 2131361920;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131361921;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131362084;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131362085;
        public static final int TextAppearance_Compat_Notification_Media = 2131361922;
        public static final int TextAppearance_Compat_Notification_Time = 2131361923;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131361924;
        public static final int TextAppearance_Compat_Notification_Title = 2131361925;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131361926;
        public static final int Widget_Compat_NotificationActionContainer = 2131361932;
        public static final int Widget_Compat_NotificationActionText = 2131361933;
    }

    public static final class styleable {
        public static final int[] FontFamily = {R.attr.fontProviderAuthority, R.attr.fontProviderPackage, R.attr.fontProviderQuery, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 4;
        public static final int FontFamilyFont_fontStyle = 3;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int[] FontFamilyFont = {android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, R.attr.fontStyle, R.attr.font, R.attr.fontWeight};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
    }
}
