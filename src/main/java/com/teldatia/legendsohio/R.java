package com.teldatia.legendsohio;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int color1=0x7f050002;
        public static final int color2=0x7f050003;
        /** main color */
        public static final int main_color=0x7f050000;
        /** second color */
        public static final int second_color=0x7f050001;
        /** loading color */
        public static final int loading_color=0x7f050004;
        /** tab_background */
        public static final int tab_background=0x7f050005;
        public static final int summary=0x7f050015;
        /** item_selected_text */
        public static final int item_selected_text=0x7f050008;
        /** item_notselected_text */
        public static final int item_notselected_text=0x7f050007;
        /** list_divider */
        public static final int list_divider=0x7f050006;
        /** articletitle */
        public static final int articletitle=0x7f050009;
        public static final int transparentBlue=0x7f05000a;
        public static final int white=0x7f05000c;
        public static final int tabback=0x7f05000b;
        public static final int black=0x7f05000d;
        public static final int blue=0x7f05000e;
        public static final int red=0x7f05000f;
        /** darker grey */
        public static final int darkgrey=0x7f050010;
        public static final int lightblack=0x7f050011;
        /** darkorange */
        public static final int darkorange=0x7f050012;
        /** orange */
        public static final int orange=0x7f050013;
        /** custom green */
        public static final int customgreen=0x7f050014;
    }
    public static final class drawable {
        public static final int bg_android=0x7f020000;
        public static final int buttonbg=0x7f020001;
        public static final int facebook_icon=0x7f020002;
        public static final int facebook_icon_from_site=0x7f020003;
        public static final int globe=0x7f020004;
        public static final int ic_menu_answer_call=0x7f020005;
        public static final int ic_menu_home=0x7f020006;
        public static final int ic_menu_play_clip=0x7f020007;
        public static final int ic_menu_share=0x7f020008;
        public static final int icon=0x7f020009;
        public static final int middlebar=0x7f02000a;
        public static final int pause=0x7f02000b;
        public static final int play=0x7f02000c;
        public static final int playing_small=0x7f02000d;
        public static final int share_back_icon=0x7f02000e;
        public static final int share_email_icon=0x7f02000f;
        public static final int share_facebook_icon=0x7f020010;
        public static final int share_twitter_icon=0x7f020011;
        public static final int top_bar=0x7f020012;
        public static final int topup=0x7f020013;
        public static final int volumedown=0x7f020014;
        public static final int volumeup=0x7f020015;
        public static final int whiteround=0x7f020016;
        public static final int red=0x7f020017;
        public static final int blue=0x7f020018;
        public static final int green=0x7f020019;
        public static final int yellow=0x7f02001a;
        public static final int screen_background_black=0x7f02001b;
        public static final int translucent_background=0x7f02001c;
        public static final int transparent_background=0x7f02001d;
    }
    public static final class id {
        public static final int LinearLayout01=0x7f070000;
        public static final int LinearLayout0299=0x7f070001;
        public static final int smstext=0x7f070002;
        public static final int email=0x7f070003;
        public static final int facebook=0x7f070004;
        public static final int twitter=0x7f070005;
        public static final int upperbar=0x7f070006;
        public static final int homeId=0x7f070007;
        public static final int bottombar=0x7f07000a;
        public static final int webviewholder=0x7f070009;
        public static final int textTitle=0x7f070008;
        public static final int textContent=0x7f07000b;
        public static final int favoriteId=0x7f07000c;
        public static final int webView=0x7f07000d;
        public static final int progress_bar=0x7f07000e;
        public static final int helloprogress_bar=0x7f07000f;
        public static final int linearf=0x7f070010;
        public static final int text_kb_streamed=0x7f070011;
        public static final int button_stream=0x7f070012;
        public static final int radiobar=0x7f070013;
        public static final int button_play=0x7f070014;
        public static final int seekbar_volume=0x7f070015;
        public static final int twitter_user_name=0x7f070016;
        public static final int twitter_user_password=0x7f070017;
        public static final int twitter_message=0x7f070018;
        public static final int widget47=0x7f070019;
        public static final int or=0x7f07001a;
        public static final int rememberme=0x7f07001b;
        public static final int buttonUpdate=0x7f07001c;
    }
    public static final class layout {
        public static final int black=0x7f030000;
        public static final int customtabshape=0x7f030001;
        public static final int dialog=0x7f030002;
        public static final int facebookshareapp1=0x7f030003;
        public static final int main=0x7f030004;
        public static final int selectedtabshape=0x7f030005;
        public static final int selecttabbackground=0x7f030006;
        public static final int tab=0x7f030007;
        public static final int twitter=0x7f030008;
    }
    public static final class string {
        public static final int hello=0x7f040000;
        public static final int app_name=0x7f040001;
        public static final int labelWhatsHappening=0x7f040002;
        public static final int hintStatus=0x7f040003;
        public static final int labelUpdate=0x7f040004;
    }
    public static final class style {
        public static final int Theme_Transparent=0x7f060000;
    }
}
