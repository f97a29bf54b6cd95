package ms.game.hellocube;

/** Automatically generated file. DO NOT MODIFY
 * 
 */
public final class R {
    public static final class array {
        public static final int choose_level_english_toefl=0x7f050001;
        public static final int choose_level_japanese_unit=0x7f050000;
    }
    public static final class attr {
        public static final int backgroundColor=0x7f010000;
        public static final int textColor=0x7f010001;
        public static final int backgroundTransparent=0x7f010002;
    }
    public static final class color {
        public static final int black=0x7f060000;
        public static final int white=0x7f060001;
    }
    public static final class drawable {
        public static final int img_hc_welcome=0x7f020003;
        public static final int img_green_cube=0x7f020002;
        public static final int img_cube_hdpi=0x7f020001;
        public static final int icon=0x7f020000;
        public static final int img_seperate_line=0x7f020004;
        public static final int my_theme_background_darkblue=0x7f020005;
    }
    public static final class id {
        public static final int imageView3=0x7f070016;
        public static final int textview_caption_japanese=0x7f07000d;
        public static final int radiobox_japanese=0x7f070001;
        public static final int gv_level=0x7f070007;
        public static final int radiobox_english=0x7f070002;
        public static final int textview_caption_pronounce=0x7f070010;
        public static final int dialog_set_customize_location=0x7f070006;
        public static final int cb_refresh_mode=0x7f070020;
        public static final int textview_caption_example=0x7f070015;
        public static final int imageView1=0x7f070019;
        public static final int adView=0x7f07000b;
        public static final int radiobutton_c=0x7f07001c;
        public static final int tv_item_level_name=0x7f070009;
        public static final int radiobutton_d=0x7f07001d;
        public static final int textview_caption_guidequestion=0x7f070018;
        public static final int radiobutton_b=0x7f07001b;
        public static final int textview_content_meaning=0x7f070014;
        public static final int textview_content_example=0x7f070017;
        public static final int radiobox_french=0x7f070003;
        public static final int button_next=0x7f07001f;
        public static final int button_state_cl_start=0x7f070005;
        public static final int textview_content_japanese=0x7f07000f;
        public static final int imageView2=0x7f070011;
        public static final int textview_caption_status=0x7f07000c;
        public static final int radiobox_masterdegree_neworiental=0x7f070004;
        public static final int button_commit=0x7f07001e;
        public static final int imageView4=0x7f07000e;
        public static final int button_welcome_start=0x7f070021;
        public static final int textview_caption_meaning=0x7f070013;
        public static final int radiobutton_a=0x7f07001a;
        public static final int TableLayout1=0x7f07000a;
        public static final int textview_content_pronounce=0x7f070012;
        public static final int radiogroup_choose_language=0x7f070000;
        public static final int RelativeLayout01=0x7f070008;
    }
    public static final class layout {
        public static final int welcome=0x7f030004;
        public static final int main=0x7f030003;
        public static final int choose_language=0x7f030000;
        public static final int layout_gridview_level_item=0x7f030002;
        public static final int choose_level=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f080009;
        public static final int save_success=0x7f080006;
        public static final int save_failed=0x7f080007;
        public static final int 点我开始=0x7f08000a;
        public static final int hello=0x7f080008;
        public static final int rs_button_choose_level_start_caption=0x7f08001a;
        public static final int rs_text_toast_save_fail=0x7f08001c;
        public static final int rs_cn_text_caption_pronounce=0x7f080013;
        public static final int rs_cn_text_caption_meaning=0x7f080015;
        public static final int rs_cn_text_caption_japanese=0x7f080014;
        public static final int rs_text_caption_meaning=0x7f08000e;
        public static final int japanese_last_chapter_index=0x7f080001;
        public static final int rs_button_caption_commit=0x7f080018;
        public static final int rs_button_caption_checkanswer=0x7f080011;
        public static final int rs_text_caption_pronounce=0x7f08000d;
        public static final int rs_cn_text_caption_example=0x7f080016;
        public static final int rs_text_toast_save_success=0x7f08001b;
        public static final int rs_button_caption_next=0x7f080017;
        public static final int rs_text_caption_japanese=0x7f08000c;
        public static final int rs_text_caption_example=0x7f08000f;
        public static final int text_button_welcome_start=0x7f08000b;
        public static final int rs_text_caption_guidequestion=0x7f080012;
        public static final int rs_text_choose_level_guide_text=0x7f080019;
        public static final int english_last_chapter_index=0x7f080000;
        public static final int rs_text_caption_status=0x7f080010;
        public static final int french_last_chapter_index=0x7f080002;
        public static final int english_last_letter_index=0x7f080003;
        public static final int japanese_last_letter_index=0x7f080004;
        public static final int french_last_letter_index=0x7f080005;
    }
    public static final class styleable {
        public static final int[] net_youmi_android_AdView={ 0x7f010000, 0x7f010001, 0x7f010002 };
        public static final int net_youmi_android_AdView_backgroundColor=0;
        public static final int net_youmi_android_AdView_backgroundTransparent=2;
        public static final int net_youmi_android_AdView_textColor=1;
    }
    public static final class xml {
        public static final int english_master_degree_neworiental_2012_01=0x7f040000;
        public static final int english_master_degree_neworiental_2012_02=0x7f040001;
        public static final int english_master_degree_neworiental_2012_03=0x7f040002;
        public static final int english_master_degree_neworiental_2012_04=0x7f040003;
        public static final int english_master_degree_neworiental_2012_05=0x7f040004;
        public static final int english_master_degree_neworiental_2012_06=0x7f040005;
        public static final int english_master_degree_neworiental_2012_07=0x7f040006;
        public static final int english_master_degree_neworiental_2012_08=0x7f040007;
        public static final int english_master_degree_neworiental_2012_09=0x7f040008;
        public static final int english_master_degree_neworiental_2012_10=0x7f040009;
        public static final int english_master_degree_neworiental_2012_11=0x7f04000a;
        public static final int english_master_degree_neworiental_2012_12=0x7f04000b;
        public static final int english_master_degree_neworiental_2012_13=0x7f04000c;
        public static final int english_master_degree_neworiental_2012_14=0x7f04000d;
        public static final int english_master_degree_neworiental_2012_15=0x7f04000e;
        public static final int english_master_degree_neworiental_2012_16=0x7f04000f;
        public static final int english_master_degree_neworiental_2012_17=0x7f040010;
        public static final int english_master_degree_neworiental_2012_18=0x7f040011;
        public static final int english_master_degree_neworiental_2012_19=0x7f040012;
        public static final int english_master_degree_neworiental_2012_20=0x7f040013;
        public static final int english_master_degree_neworiental_2012_21=0x7f040014;
        public static final int english_master_degree_neworiental_2012_22=0x7f040015;
        public static final int english_master_degree_neworiental_2012_23=0x7f040016;
        public static final int english_master_degree_neworiental_2012_24=0x7f040017;
        public static final int english_master_degree_neworiental_2012_25=0x7f040018;
        public static final int english_master_degree_neworiental_2012_26=0x7f040019;
        public static final int english_toefl_01=0x7f04001a;
        public static final int english_toefl_02=0x7f04001b;
        public static final int english_toefl_03=0x7f04001c;
        public static final int english_toefl_04=0x7f04001d;
        public static final int english_toefl_05=0x7f04001e;
        public static final int english_toefl_06=0x7f04001f;
        public static final int english_toefl_07=0x7f040020;
        public static final int english_toefl_08=0x7f040021;
        public static final int english_toefl_09=0x7f040022;
        public static final int english_toefl_10=0x7f040023;
        public static final int english_toefl_11=0x7f040024;
        public static final int english_toefl_12=0x7f040025;
        public static final int english_toefl_13=0x7f040026;
        public static final int english_toefl_14=0x7f040027;
        public static final int english_toefl_15=0x7f040028;
        public static final int english_toefl_16=0x7f040029;
        public static final int english_toefl_17=0x7f04002a;
        public static final int english_toefl_18=0x7f04002b;
        public static final int english_toefl_19=0x7f04002c;
        public static final int english_toefl_20=0x7f04002d;
        public static final int english_toefl_21=0x7f04002e;
        public static final int english_toefl_22=0x7f04002f;
        public static final int english_toefl_23=0x7f040030;
        public static final int english_toefl_24=0x7f040031;
        public static final int english_toefl_25=0x7f040032;
        public static final int english_toefl_26=0x7f040033;
        public static final int new_japanese_junior_b1_c1=0x7f040034;
        public static final int question_library=0x7f040035;
    }
}
