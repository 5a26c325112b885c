package com.google.android.gms.appindexing;

public final class R {
    public static final class attr {
        public static final int buttonSize = 0x7f0101c4;
        public static final int circleCrop = 0x7f01012c;
        public static final int colorScheme = 0x7f0101c5;
        public static final int imageAspectRatio = 0x7f01012b;
        public static final int imageAspectRatioAdjust = 0x7f01012a;
        public static final int scopeUris = 0x7f0101c6;
    }
    public static final class color {
        public static final int common_action_bar_splitter = 0x7f100038;
        public static final int common_google_signin_btn_text_dark = 0x7f1000e5;
        public static final int common_google_signin_btn_text_dark_default = 0x7f10003d;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f10003e;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f10003f;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f100040;
        public static final int common_google_signin_btn_text_light = 0x7f1000e6;
        public static final int common_google_signin_btn_text_light_default = 0x7f100041;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f100042;
        public static final int common_google_signin_btn_text_light_focused = 0x7f100043;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f100044;
        public static final int common_plus_signin_btn_text_dark = 0x7f1000e7;
        public static final int common_plus_signin_btn_text_dark_default = 0x7f100045;
        public static final int common_plus_signin_btn_text_dark_disabled = 0x7f100046;
        public static final int common_plus_signin_btn_text_dark_focused = 0x7f100047;
        public static final int common_plus_signin_btn_text_dark_pressed = 0x7f100048;
        public static final int common_plus_signin_btn_text_light = 0x7f1000e8;
        public static final int common_plus_signin_btn_text_light_default = 0x7f100049;
        public static final int common_plus_signin_btn_text_light_disabled = 0x7f10004a;
        public static final int common_plus_signin_btn_text_light_focused = 0x7f10004b;
        public static final int common_plus_signin_btn_text_light_pressed = 0x7f10004c;
    }
    public static final class drawable {
        public static final int common_full_open_on_phone = 0x7f0200e4;
        public static final int common_google_signin_btn_icon_dark = 0x7f0200e5;
        public static final int common_google_signin_btn_icon_dark_disabled = 0x7f0200e6;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f0200e7;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f0200e8;
        public static final int common_google_signin_btn_icon_dark_pressed = 0x7f0200e9;
        public static final int common_google_signin_btn_icon_light = 0x7f0200ea;
        public static final int common_google_signin_btn_icon_light_disabled = 0x7f0200eb;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f0200ec;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f0200ed;
        public static final int common_google_signin_btn_icon_light_pressed = 0x7f0200ee;
        public static final int common_google_signin_btn_text_dark = 0x7f0200ef;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f0200f0;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f0200f1;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f0200f2;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f0200f3;
        public static final int common_google_signin_btn_text_light = 0x7f0200f4;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f0200f5;
        public static final int common_google_signin_btn_text_light_focused = 0x7f0200f6;
        public static final int common_google_signin_btn_text_light_normal = 0x7f0200f7;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f0200f8;
        public static final int common_ic_googleplayservices = 0x7f0200f9;
        public static final int common_plus_signin_btn_icon_dark = 0x7f0200fa;
        public static final int common_plus_signin_btn_icon_dark_disabled = 0x7f0200fb;
        public static final int common_plus_signin_btn_icon_dark_focused = 0x7f0200fc;
        public static final int common_plus_signin_btn_icon_dark_normal = 0x7f0200fd;
        public static final int common_plus_signin_btn_icon_dark_pressed = 0x7f0200fe;
        public static final int common_plus_signin_btn_icon_light = 0x7f0200ff;
        public static final int common_plus_signin_btn_icon_light_disabled = 0x7f020100;
        public static final int common_plus_signin_btn_icon_light_focused = 0x7f020101;
        public static final int common_plus_signin_btn_icon_light_normal = 0x7f020102;
        public static final int common_plus_signin_btn_icon_light_pressed = 0x7f020103;
        public static final int common_plus_signin_btn_text_dark = 0x7f020104;
        public static final int common_plus_signin_btn_text_dark_disabled = 0x7f020105;
        public static final int common_plus_signin_btn_text_dark_focused = 0x7f020106;
        public static final int common_plus_signin_btn_text_dark_normal = 0x7f020107;
        public static final int common_plus_signin_btn_text_dark_pressed = 0x7f020108;
        public static final int common_plus_signin_btn_text_light = 0x7f020109;
        public static final int common_plus_signin_btn_text_light_disabled = 0x7f02010a;
        public static final int common_plus_signin_btn_text_light_focused = 0x7f02010b;
        public static final int common_plus_signin_btn_text_light_normal = 0x7f02010c;
        public static final int common_plus_signin_btn_text_light_pressed = 0x7f02010d;
    }
    public static final class id {
        public static final int adjust_height = 0x7f11004e;
        public static final int adjust_width = 0x7f11004f;
        public static final int auto = 0x7f11006a;
        public static final int dark = 0x7f11006b;
        public static final int icon_only = 0x7f110067;
        public static final int light = 0x7f11006c;
        public static final int none = 0x7f110020;
        public static final int normal = 0x7f11001c;
        public static final int standard = 0x7f110068;
        public static final int wide = 0x7f110069;
        public static final int wrap_content = 0x7f110030;
    }
    public static final class integer {
        public static final int google_play_services_version = 0x7f0e0008;
    }
    public static final class string {
        public static final int auth_google_play_services_client_facebook_display_name = 0x7f0b00e4;
        public static final int auth_google_play_services_client_google_display_name = 0x7f0b00e5;
        public static final int common_google_play_services_api_unavailable_text = 0x7f0b0015;
        public static final int common_google_play_services_enable_button = 0x7f0b0016;
        public static final int common_google_play_services_enable_text = 0x7f0b0017;
        public static final int common_google_play_services_enable_title = 0x7f0b0018;
        public static final int common_google_play_services_install_button = 0x7f0b0019;
        public static final int common_google_play_services_install_text_phone = 0x7f0b001a;
        public static final int common_google_play_services_install_text_tablet = 0x7f0b001b;
        public static final int common_google_play_services_install_title = 0x7f0b001c;
        public static final int common_google_play_services_invalid_account_text = 0x7f0b001d;
        public static final int common_google_play_services_invalid_account_title = 0x7f0b001e;
        public static final int common_google_play_services_network_error_text = 0x7f0b001f;
        public static final int common_google_play_services_network_error_title = 0x7f0b0020;
        public static final int common_google_play_services_notification_ticker = 0x7f0b0021;
        public static final int common_google_play_services_restricted_profile_text = 0x7f0b0022;
        public static final int common_google_play_services_restricted_profile_title = 0x7f0b0023;
        public static final int common_google_play_services_sign_in_failed_text = 0x7f0b0024;
        public static final int common_google_play_services_sign_in_failed_title = 0x7f0b0025;
        public static final int common_google_play_services_unknown_issue = 0x7f0b0026;
        public static final int common_google_play_services_unsupported_text = 0x7f0b0027;
        public static final int common_google_play_services_unsupported_title = 0x7f0b0028;
        public static final int common_google_play_services_update_button = 0x7f0b0029;
        public static final int common_google_play_services_update_text = 0x7f0b002a;
        public static final int common_google_play_services_update_title = 0x7f0b002b;
        public static final int common_google_play_services_updating_text = 0x7f0b002c;
        public static final int common_google_play_services_updating_title = 0x7f0b002d;
        public static final int common_google_play_services_wear_update_text = 0x7f0b002e;
        public static final int common_open_on_phone = 0x7f0b002f;
        public static final int common_signin_button_text = 0x7f0b0030;
        public static final int common_signin_button_text_long = 0x7f0b0031;
    }
    public static final class styleable {
        public static final int[] LoadingImageView = {0x7f01012a, 0x7f01012b, 0x7f01012c};
        public static final int LoadingImageView_circleCrop = 0x2;
        public static final int LoadingImageView_imageAspectRatio = 0x1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0x0;
        public static final int[] SignInButton = {0x7f0101c4, 0x7f0101c5, 0x7f0101c6};
        public static final int SignInButton_buttonSize = 0x0;
        public static final int SignInButton_colorScheme = 0x1;
        public static final int SignInButton_scopeUris = 0x2;
    }
}
