package com.bradetia.bayi.photo.montage;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int bayi1=0x7f020001;
        public static final int bayi10=0x7f020002;
        public static final int bayi11=0x7f020003;
        public static final int bayi12=0x7f020004;
        public static final int bayi13=0x7f020005;
        public static final int bayi14=0x7f020006;
        public static final int bayi15=0x7f020007;
        public static final int bayi16=0x7f020008;
        public static final int bayi17=0x7f020009;
        public static final int bayi18=0x7f02000a;
        public static final int bayi19=0x7f02000b;
        public static final int bayi2=0x7f02000c;
        public static final int bayi20=0x7f02000d;
        public static final int bayi21=0x7f02000e;
        public static final int bayi22=0x7f02000f;
        public static final int bayi23=0x7f020010;
        public static final int bayi24=0x7f020011;
        public static final int bayi25=0x7f020012;
        public static final int bayi26=0x7f020013;
        public static final int bayi27=0x7f020014;
        public static final int bayi28=0x7f020015;
        public static final int bayi29=0x7f020016;
        public static final int bayi3=0x7f020017;
        public static final int bayi30=0x7f020018;
        public static final int bayi31=0x7f020019;
        public static final int bayi32=0x7f02001a;
        public static final int bayi33=0x7f02001b;
        public static final int bayi34=0x7f02001c;
        public static final int bayi35=0x7f02001d;
        public static final int bayi36=0x7f02001e;
        public static final int bayi37=0x7f02001f;
        public static final int bayi38=0x7f020020;
        public static final int bayi39=0x7f020021;
        public static final int bayi4=0x7f020022;
        public static final int bayi40=0x7f020023;
        public static final int bayi5=0x7f020024;
        public static final int bayi6=0x7f020025;
        public static final int bayi7=0x7f020026;
        public static final int bayi8=0x7f020027;
        public static final int bayi9=0x7f020028;
        public static final int camera=0x7f020029;
        public static final int delete=0x7f02002a;
        public static final int done=0x7f02002b;
        public static final int download=0x7f02002c;
        public static final int folder=0x7f02002d;
        public static final int gallery=0x7f02002e;
        public static final int ic_launcher=0x7f02002f;
        public static final int left_in=0x7f020030;
        public static final int left_out=0x7f020031;
        public static final int more=0x7f020032;
        public static final int next=0x7f020033;
        public static final int previous=0x7f020034;
        public static final int rateus=0x7f020035;
        public static final int right_in=0x7f020036;
        public static final int right_out=0x7f020037;
        public static final int save=0x7f020038;
        public static final int selectsuit=0x7f020039;
        public static final int setwallpaper=0x7f02003a;
        public static final int shareimage=0x7f02003b;
        public static final int splashscreen=0x7f02003c;
        public static final int switchcamera=0x7f02003d;
        public static final int topbar=0x7f02003e;
        public static final int viewimage=0x7f02003f;
        public static final int womensuit=0x7f020040;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int folderactivity=0x7f030001;
        public static final int galleryimageactivity=0x7f030002;
        public static final int galleryimagesave=0x7f030003;
        public static final int imagezoomdialog=0x7f030004;
        public static final int leadbolt_app_wall=0x7f030005;
        public static final int save=0x7f030006;
        public static final int splash_screen=0x7f030007;
        public static final int suitviewactivity=0x7f030008;
    }
    public static final class anim {
        public static final int slide_in_right=0x7f040000;
        public static final int slide_out_left=0x7f040001;
    }
    public static final class id {
        public static final int action_settings=0x7f090023;
        public static final int ad1=0x7f09000c;
        public static final int adWebView=0x7f09001f;
        public static final int add=0x7f09000d;
        public static final int back=0x7f090011;
        public static final int child_rel=0x7f090014;
        public static final int delete=0x7f09001d;
        public static final int done=0x7f090012;
        public static final int flipper=0x7f090005;
        public static final int frame_img=0x7f090021;
        public static final int galleryimage=0x7f09000f;
        public static final int grid_view=0x7f090022;
        public static final int gridview=0x7f09000a;
        public static final int imageView1=0x7f090019;
        public static final int img_camera=0x7f090018;
        public static final int img_camera_return=0x7f090009;
        public static final int img_capture=0x7f090007;
        public static final int img_folder=0x7f090002;
        public static final int img_gallery=0x7f090001;
        public static final int img_more=0x7f090003;
        public static final int img_rateus=0x7f090000;
        public static final int img_share=0x7f090017;
        public static final int img_suites=0x7f090006;
        public static final int img_swich_camera=0x7f090008;
        public static final int ll_nofav=0x7f09000b;
        public static final int mainLayout=0x7f09001e;
        public static final int moreapps=0x7f09001a;
        public static final int next=0x7f090013;
        public static final int picher_img=0x7f090020;
        public static final int rateus=0x7f09001b;
        public static final int rl_last=0x7f09000e;
        public static final int rl_mlayout=0x7f090004;
        public static final int save_but=0x7f090016;
        public static final int setwallpaper=0x7f090015;
        public static final int share=0x7f09001c;
        public static final int switcher1=0x7f090010;
    }
    public static final class menu {
        public static final int main=0x7f080000;
    }
    public static final class string {
        public static final int Banner=0x7f060004;
        public static final int action_settings=0x7f060000;
        public static final int app_name=0x7f060001;
        public static final int ratelink=0x7f060002;
        public static final int url=0x7f060003;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
}
