package com.beldetor.jpush;

public final class R {
    private R() {
    }

    public static final class style {
        private style() {
        }

        public static final int MyDialogStyle = 2131820800;
        public static final int upsdkDlDialog = 2131821196;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131755170;
        public static final int hms_abort = 2131755229;
        public static final int hms_abort_message = 2131755230;
        public static final int hms_base_google = 2131755231;
        public static final int hms_base_vmall = 2131755232;
        public static final int hms_bindfaildlg_message = 2131755233;
        public static final int hms_bindfaildlg_title = 2131755234;
        public static final int hms_cancel = 2131755235;
        public static final int hms_check_failure = 2131755236;
        public static final int hms_check_no_update = 2131755237;
        public static final int hms_checking = 2131755238;
        public static final int hms_confirm = 2131755239;
        public static final int hms_download_failure = 2131755240;
        public static final int hms_download_no_space = 2131755241;
        public static final int hms_download_retry = 2131755242;
        public static final int hms_downloading = 2131755243;
        public static final int hms_downloading_loading = 2131755244;
        public static final int hms_downloading_new = 2131755245;
        public static final int hms_gamebox_name = 2131755246;
        public static final int hms_install = 2131755247;
        public static final int hms_install_message = 2131755248;
        public static final int hms_push_channel = 2131755249;
        public static final int hms_push_google = 2131755250;
        public static final int hms_push_vmall = 2131755251;
        public static final int hms_retry = 2131755252;
        public static final int hms_update = 2131755253;
        public static final int hms_update_continue = 2131755254;
        public static final int hms_update_message = 2131755255;
        public static final int hms_update_message_new = 2131755256;
        public static final int hms_update_nettype = 2131755257;
        public static final int hms_update_title = 2131755258;
        public static final int jg_channel_name_p_default = 2131755271;
        public static final int jg_channel_name_p_high = 2131755272;
        public static final int jg_channel_name_p_low = 2131755273;
        public static final int jg_channel_name_p_min = 2131755274;
        public static final int push_cat_body = 2131755338;
        public static final int push_cat_head = 2131755339;
        public static final int upsdk_app_dl_installing = 2131755397;
        public static final int upsdk_app_download_info_new = 2131755398;
        public static final int upsdk_app_size = 2131755399;
        public static final int upsdk_app_version = 2131755400;
        public static final int upsdk_cancel = 2131755401;
        public static final int upsdk_checking_update_prompt = 2131755402;
        public static final int upsdk_choice_update = 2131755403;
        public static final int upsdk_connect_server_fail_prompt_toast = 2131755404;
        public static final int upsdk_detail = 2131755405;
        public static final int upsdk_getting_message_fail_prompt_toast = 2131755406;
        public static final int upsdk_install = 2131755407;
        public static final int upsdk_no_available_network_prompt_toast = 2131755408;
        public static final int upsdk_ota_app_name = 2131755409;
        public static final int upsdk_ota_cancel = 2131755410;
        public static final int upsdk_ota_force_cancel_new = 2131755411;
        public static final int upsdk_ota_notify_updatebtn = 2131755412;
        public static final int upsdk_ota_title = 2131755413;
        public static final int upsdk_storage_utils = 2131755414;
        public static final int upsdk_store_url = 2131755415;
        public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131755416;
        public static final int upsdk_third_app_dl_install_failed = 2131755417;
        public static final int upsdk_third_app_dl_sure_cancel_download = 2131755418;
        public static final int upsdk_update_check_no_new_version = 2131755419;
        public static final int upsdk_updating = 2131755420;
    }

    public static final class layout {
        private layout() {
        }

        public static final int hms_download_progress = 2131493304;
        public static final int jpush_popwin_layout = 2131493356;
        public static final int jpush_webview_layout = 2131493357;
        public static final int push_notification = 2131493444;
        public static final int upsdk_app_dl_progress_dialog = 2131493462;
        public static final int upsdk_ota_update_view = 2131493463;
    }

    public static final class id {
        private id() {
        }

        public static final int action = 2131296294;
        public static final int actionbarLayoutId = 2131296315;
        public static final int allsize_textview = 2131296348;
        public static final int appsize_textview = 2131296351;
        public static final int cancel_bg = 2131296408;
        public static final int cancel_imageview = 2131296409;
        public static final int content_layout = 2131296445;
        public static final int content_textview = 2131296446;
        public static final int divider = 2131296485;
        public static final int download_info_progress = 2131296489;
        public static final int fullWebView = 2131296582;
        public static final int hms_message_text = 2131296605;
        public static final int hms_progress_bar = 2131296606;
        public static final int hms_progress_text = 2131296607;
        public static final int imgRichpushBtnBack = 2131296633;
        public static final int imgView = 2131296634;
        public static final int name_layout = 2131297146;
        public static final int name_textview = 2131297147;
        public static final int popLayoutId = 2131297190;
        public static final int pushPrograssBar = 2131297208;
        public static final int push_notification_big_icon = 2131297209;
        public static final int push_notification_content = 2131297210;
        public static final int push_notification_content_one_line = 2131297211;
        public static final int push_notification_date = 2131297212;
        public static final int push_notification_dot = 2131297213;
        public static final int push_notification_layout_lefttop = 2131297214;
        public static final int push_notification_small_icon = 2131297215;
        public static final int push_notification_style_1 = 2131297216;
        public static final int push_notification_style_1_big_icon = 2131297217;
        public static final int push_notification_style_1_content = 2131297218;
        public static final int push_notification_style_1_date = 2131297219;
        public static final int push_notification_style_1_title = 2131297220;
        public static final int push_notification_style_default = 2131297221;
        public static final int push_notification_sub_title = 2131297222;
        public static final int push_notification_title = 2131297223;
        public static final int push_root_view = 2131297224;
        public static final int rlRichpushTitleBar = 2131297287;
        public static final int scroll_layout = 2131297329;
        public static final int size_layout = 2131297382;
        public static final int third_app_dl_progress_text = 2131297447;
        public static final int third_app_dl_progressbar = 2131297448;
        public static final int third_app_warn_text = 2131297449;
        public static final int tvRichpushTitle = 2131297851;
        public static final int v = 2131298031;
        public static final int v21 = 2131298032;
        public static final int version_layout = 2131298039;
        public static final int version_textview = 2131298040;
        public static final int wvPopwin = 2131298082;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int jpush_ic_richpush_actionbar_back = 2131231100;
        public static final int jpush_ic_richpush_actionbar_divider = 2131231101;
        public static final int jpush_richpush_btn_selector = 2131231103;
        public static final int jpush_richpush_progressbar = 2131231104;
        public static final int upsdk_btn_emphasis_normal_layer = 2131231210;
        public static final int upsdk_cancel_bg = 2131231211;
        public static final int upsdk_cancel_normal = 2131231212;
        public static final int upsdk_cancel_pressed_bg = 2131231213;
        public static final int upsdk_third_download_bg = 2131231214;
        public static final int upsdk_update_all_button = 2131231215;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int emui_master_body_2 = 2131165672;
        public static final int emui_master_subtitle = 2131165673;
        public static final int margin_l = 2131165717;
        public static final int margin_m = 2131165719;
        public static final int margin_xs = 2131165721;
    }

    public static final class color {
        private color() {
        }

        public static final int emui_color_gray_1 = 2131099860;
        public static final int emui_color_gray_10 = 2131099861;
        public static final int emui_color_gray_7 = 2131099862;
        public static final int upsdk_blue_text_007dff = 2131100060;
        public static final int upsdk_category_button_select_pressed = 2131100061;
        public static final int upsdk_white = 2131100062;
    }
}
