package com.pl.puzzle_new;

public final class R {
    public static final class anim {
        public static final int rotate=0x7f040000;
        public static final int rotate2=0x7f040001;
        public static final int scale=0x7f040002;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int h1=0x7f020000;
        public static final int h10=0x7f020001;
        public static final int h11=0x7f020002;
        public static final int h12=0x7f020003;
        public static final int h13=0x7f020004;
        public static final int h14=0x7f020005;
        public static final int h15=0x7f020006;
        public static final int h16=0x7f020007;
        public static final int h17=0x7f020008;
        public static final int h18=0x7f020009;
        public static final int h19=0x7f02000a;
        public static final int h2=0x7f02000b;
        public static final int h20=0x7f02000c;
        public static final int h3=0x7f02000d;
        public static final int h4=0x7f02000e;
        public static final int h5=0x7f02000f;
        public static final int h6=0x7f020010;
        public static final int h7=0x7f020011;
        public static final int h8=0x7f020012;
        public static final int h9=0x7f020013;
        public static final int ic_launcher=0x7f020014;
        public static final int ikona1=0x7f020015;
        public static final int ikona2=0x7f020016;
        public static final int l1=0x7f020017;
        public static final int l10=0x7f020018;
        public static final int l11=0x7f020019;
        public static final int l12=0x7f02001a;
        public static final int l13=0x7f02001b;
        public static final int l14=0x7f02001c;
        public static final int l15=0x7f02001d;
        public static final int l16=0x7f02001e;
        public static final int l17=0x7f02001f;
        public static final int l18=0x7f020020;
        public static final int l19=0x7f020021;
        public static final int l2=0x7f020022;
        public static final int l20=0x7f020023;
        public static final int l3=0x7f020024;
        public static final int l4=0x7f020025;
        public static final int l5=0x7f020026;
        public static final int l6=0x7f020027;
        public static final int l7=0x7f020028;
        public static final int l8=0x7f020029;
        public static final int l9=0x7f02002a;
    }
    public static final class id {
        public static final int Gallery01=0x7f08000a;
        public static final int ImageButton01=0x7f080007;
        public static final int ImageView01=0x7f08000b;
        public static final int LinearLayout1=0x7f080000;
        public static final int RelativeLayout1=0x7f080001;
        public static final int adView=0x7f080003;
        public static final int imageButton1=0x7f080005;
        public static final int imageButton2=0x7f080006;
        public static final int linearLayout2=0x7f080004;
        public static final int menu_settings=0x7f08000c;
        public static final int pane1=0x7f080002;
        public static final int textView1=0x7f080008;
        public static final int textView2=0x7f080009;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int main2=0x7f030001;
        public static final int scale=0x7f030002;
    }
    public static final class menu {
        public static final int activity_main=0x7f070000;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050001;
        public static final int menu_settings=0x7f050002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
    public static final class styleable {
        public static final int[] Gallery1 = {
            0x0101004c
        };
        public static final int Gallery1_android_galleryItemBackground=0;
    }
}
