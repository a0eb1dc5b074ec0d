package com.android.databinding.library;

public final class R {

    public static final class attr {
        public static final int font = 2130968831;
        public static final int fontProviderAuthority = 2130968833;
        public static final int fontProviderCerts = 2130968834;
        public static final int fontProviderFetchStrategy = 2130968835;
        public static final int fontProviderFetchTimeout = 2130968836;
        public static final int fontProviderPackage = 2130968837;
        public static final int fontProviderQuery = 2130968838;
        public static final int fontStyle = 2130968839;
        public static final int fontWeight = 2130968841;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099759;
        public static final int notification_icon_bg_color = 2131099760;
        public static final int ripple_material_light = 2131099770;
        public static final int secondary_text_default_material_light = 2131099773;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165263;
        public static final int compat_button_inset_vertical_material = 2131165264;
        public static final int compat_button_padding_horizontal_material = 2131165265;
        public static final int compat_button_padding_vertical_material = 2131165266;
        public static final int compat_control_corner_material = 2131165267;
        public static final int notification_action_icon_size = 2131165385;
        public static final int notification_action_text_size = 2131165386;
        public static final int notification_big_circle_margin = 2131165387;
        public static final int notification_content_margin_start = 2131165388;
        public static final int notification_large_icon_height = 2131165389;
        public static final int notification_large_icon_width = 2131165390;
        public static final int notification_main_column_padding_top = 2131165391;
        public static final int notification_media_narrow_margin = 2131165392;
        public static final int notification_right_icon_size = 2131165393;
        public static final int notification_right_side_padding_top = 2131165394;
        public static final int notification_small_icon_background_padding = 2131165395;
        public static final int notification_small_icon_size_as_large = 2131165396;
        public static final int notification_subtext_size = 2131165397;
        public static final int notification_top_pad = 2131165398;
        public static final int notification_top_pad_large_text = 2131165399;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131230861;
        public static final int notification_bg = 2131230862;
        public static final int notification_bg_low = 2131230863;
        public static final int notification_bg_low_normal = 2131230864;
        public static final int notification_bg_low_pressed = 2131230865;
        public static final int notification_bg_normal = 2131230866;
        public static final int notification_bg_normal_pressed = 2131230867;
        public static final int notification_icon_background = 2131230868;
        public static final int notification_template_icon_bg = 2131230869;
        public static final int notification_template_icon_low_bg = 2131230870;
        public static final int notification_tile_bg = 2131230871;
        public static final int notify_panel_notification_icon_bg = 2131230872;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131361820;
        public static final int action_divider = 2131361822;
        public static final int action_image = 2131361823;
        public static final int action_text = 2131361833;
        public static final int actions = 2131361834;
        public static final int async = 2131361840;
        public static final int blocking = 2131361845;
        public static final int chronometer = 2131361859;
        public static final int dataBinding = 2131361877;
        public static final int forever = 2131361911;
        public static final int icon = 2131361924;
        public static final int icon_group = 2131361928;
        public static final int info = 2131361943;
        public static final int italic = 2131361945;
        public static final int line1 = 2131361951;
        public static final int line3 = 2131361952;
        public static final int normal = 2131361982;
        public static final int notification_background = 2131361983;
        public static final int notification_main_column = 2131361984;
        public static final int notification_main_column_container = 2131361985;
        public static final int right_icon = 2131362015;
        public static final int right_side = 2131362016;
        public static final int text = 2131362065;
        public static final int text2 = 2131362066;
        public static final int time = 2131362079;
        public static final int title = 2131362080;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131427346;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131558461;
        public static final int notification_action_tombstone = 2131558462;
        public static final int notification_template_custom_big = 2131558463;
        public static final int notification_template_icon_group = 2131558464;
        public static final int notification_template_part_chronometer = 2131558465;
        public static final int notification_template_part_time = 2131558466;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131886215;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131951903;
        public static final int TextAppearance_Compat_Notification_Info = 2131951904;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131951905;
        public static final int TextAppearance_Compat_Notification_Time = 2131951906;
        public static final int TextAppearance_Compat_Notification_Title = 2131951907;
        public static final int Widget_Compat_NotificationActionContainer = 2131952075;
        public static final int Widget_Compat_NotificationActionText = 2131952076;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] FontFamily = {R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, R.attr.font, R.attr.fontStyle, 2130968840, R.attr.fontWeight, 2130969145};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;

        private styleable() {
        }
    }

    private R() {
    }
}
