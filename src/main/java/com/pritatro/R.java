package com.pritatro;

public final class R {
    public static final class attr {
        public static final int color = 0x7f010001;
        public static final int icon = 0x7f010000;
        public static final int text = 0x7f010002;
        public static final int text_size = 0x7f010003;
    }
    public static final class color {
        public static final int black = 0x7f050000;
        public static final int transparent = 0x7f050001;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f060000;
        public static final int activity_vertical_margin = 0x7f060001;
    }
    public static final class drawable {
        public static final int actionbar_add_icon = 0x7f020000;
        public static final int actionbar_goback = 0x7f020001;
        public static final int actionbar_search_icon = 0x7f020002;
        public static final int ic_launcher = 0x7f020003;
        public static final int ic_menu_champion = 0x7f020004;
        public static final int ic_menu_home = 0x7f020005;
        public static final int ic_menu_search = 0x7f020006;
        public static final int ic_menu_setting = 0x7f020007;
        public static final int ic_menu_stat = 0x7f020008;
        public static final int ic_menu_trends = 0x7f020009;
        public static final int kong64 = 0x7f02000a;
        public static final int splashscreen_bg = 0x7f02000b;
        public static final int tab_bg = 0x7f02000c;
    }
    public static final class id {
        public static final int action_search = 0x7f0a000c;
        public static final int app_name = 0x7f0a000a;
        public static final int bottom = 0x7f0a0008;
        public static final int copyright = 0x7f0a0007;
        public static final int frame_content = 0x7f0a0001;
        public static final int id_indicator_four = 0x7f0a0005;
        public static final int id_indicator_one = 0x7f0a0002;
        public static final int id_indicator_three = 0x7f0a0004;
        public static final int id_indicator_two = 0x7f0a0003;
        public static final int logo = 0x7f0a0009;
        public static final int progress = 0x7f0a000b;
        public static final int splash_screen = 0x7f0a0006;
        public static final int view_box = 0x7f0a0000;
    }
    public static final class layout {
        public static final int activity_champion = 0x7f030000;
        public static final int activity_main = 0x7f030001;
        public static final int activity_matchup = 0x7f030002;
        public static final int activity_search_result = 0x7f030003;
        public static final int activity_start = 0x7f030004;
        public static final int setting_content = 0x7f030005;
        public static final int update_progress = 0x7f030006;
    }
    public static final class menu {
        public static final int goback = 0x7f090000;
        public static final int main = 0x7f090001;
    }
    public static final class string {
        public static final int about_1 = 0x7f070010;
        public static final int about_2 = 0x7f070011;
        public static final int about_3 = 0x7f070012;
        public static final int action_add = 0x7f070002;
        public static final int action_search = 0x7f070001;
        public static final int app_name = 0x7f070000;
        public static final int copyright = 0x7f07000e;
        public static final int menu_addfriend = 0x7f070005;
        public static final int menu_feedback = 0x7f070004;
        public static final int menu_group_chat = 0x7f070003;
        public static final int menu_scan = 0x7f070006;
        public static final int search_hint = 0x7f070017;
        public static final int search_label = 0x7f070016;
        public static final int siteurl = 0x7f07000d;
        public static final int tab_champion = 0x7f070009;
        public static final int tab_found = 0x7f07000b;
        public static final int tab_home = 0x7f070007;
        public static final int tab_setting = 0x7f07000c;
        public static final int tab_statics = 0x7f07000a;
        public static final int tab_trends = 0x7f070008;
        public static final int title_activity_champion = 0x7f070013;
        public static final int title_activity_matchup = 0x7f070014;
        public static final int title_search_result = 0x7f070015;
        public static final int version_name = 0x7f07000f;
    }
    public static final class style {
        public static final int ActionBarStyle = 0x7f080003;
        public static final int ActionBarTitleText = 0x7f080004;
        public static final int AppBaseTheme = 0x7f080000;
        public static final int AppTheme = 0x7f080001;
        public static final int shadowText = 0x7f080002;
    }
    public static final class styleable {
        /**
          Attributes that can be used with a TabMenuItem.
          <p>Includes the following attributes:</p>
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Attribute</th><th>Description</th></tr>
          <tr><td><code>{@link #TabMenuItem_color com.pritatro:color}</code></td><td></td></tr>
          <tr><td><code>{@link #TabMenuItem_icon com.pritatro:icon}</code></td><td></td></tr>
          <tr><td><code>{@link #TabMenuItem_text com.pritatro:text}</code></td><td></td></tr>
          <tr><td><code>{@link #TabMenuItem_text_size com.pritatro:text_size}</code></td><td></td></tr>
          </table>
          @see #TabMenuItem_color
          @see #TabMenuItem_icon
          @see #TabMenuItem_text
          @see #TabMenuItem_text_size
         */
        public static final int[] TabMenuItem = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
        };
        /**
          <p>This symbol is the offset where the {@link com.pritatro.R.attr#color}
          attribute's value can be found in the {@link #TabMenuItem} array.
          @attr name com.pritatro:color
        */
        public static final int TabMenuItem_color = 1;
        /**
          <p>This symbol is the offset where the {@link com.pritatro.R.attr#icon}
          attribute's value can be found in the {@link #TabMenuItem} array.
          @attr name com.pritatro:icon
        */
        public static final int TabMenuItem_icon = 0;
        /**
          <p>This symbol is the offset where the {@link com.pritatro.R.attr#text}
          attribute's value can be found in the {@link #TabMenuItem} array.
          @attr name com.pritatro:text
        */
        public static final int TabMenuItem_text = 2;
        /**
          <p>This symbol is the offset where the {@link com.pritatro.R.attr#text_size}
          attribute's value can be found in the {@link #TabMenuItem} array.
          @attr name com.pritatro:text_size
        */
        public static final int TabMenuItem_text_size = 3;
    }
    public static final class xml {
        public static final int searchable = 0x7f040000;
    }
}
