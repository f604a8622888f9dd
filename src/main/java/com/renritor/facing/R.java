package com.renritor.facing;

/**
 * Wrapper class for the resources of the project. The constants and their
 * values are generated at compile time by parsing the content of the
 * <code>res/</code> files.
 */
public final class R {

	public static final class anim {
		public static final int enter_animation = 0x7f040000;

		public static final int enter_animation_scale = 0x7f040001;

		public static final int exit_animation = 0x7f040002;

		public static final int exit_animation_scale = 0x7f040003;

		public static final int frame_guide_ay1_bottom = 0x7f040004;
		public static final int frame_guide_ay2_center = 0x7f040005;

		public static final int frame_loading = 0x7f040006;

		public static final int frame_sliding_drawer = 0x7f040007;

		public static final int shake_umeng_socialize_cycle_5 = 0x7f040008;

		public static final int shake_umeng_socialize_dlg_alpha = 0x7f040009;

		public static final int shake_umeng_socialize_dlg_scale = 0x7f04000a;

		public static final int shake_umeng_socialize_edit_anim = 0x7f04000b;

		public static final int shake_umeng_socialize_imageview_rotate = 0x7f04000c;

		public static final int shake_umeng_socialize_scrshot_dlg = 0x7f04000d;

		public static final int slide_in_from_bottom = 0x7f04000e;

		public static final int slide_in_from_top = 0x7f04000f;

		public static final int slide_out_to_bottom = 0x7f040010;

		public static final int slide_out_to_top = 0x7f040011;

		public static final int tween_alpha_0_to_1 = 0x7f040012;

		public static final int tween_scale_small_to_big = 0x7f040013;
		public static final int tween_scale_to_big = 0x7f040014;
		public static final int tween_scale_to_small = 0x7f040015;
		public static final int tween_translate_right_to_left = 0x7f040016;

		public static final int tween_translate_top_to_bottom = 0x7f040017;

		public static final int umeng_fb_audio_play_anim = 0x7f040018;

		public static final int umeng_fb_dialog_enter_anim = 0x7f040019;

		public static final int umeng_fb_dialog_exit_anim = 0x7f04001a;

		public static final int umeng_socialize_fade_in = 0x7f04001b;

		public static final int umeng_socialize_fade_out = 0x7f04001c;

		public static final int umeng_socialize_shareboard_animation_in = 0x7f04001d;

		public static final int umeng_socialize_shareboard_animation_out = 0x7f04001e;

		public static final int umeng_socialize_slide_in_from_bottom = 0x7f04001f;
		public static final int umeng_socialize_slide_out_from_bottom = 0x7f040020;

	}

	public static final class array {
		public static final int umeng_fb_contact_key_array = 0x7f0b0001;
		public static final int umeng_fb_contact_type_array = 0x7f0b0000;

	}

	public static final class attr {
		public static final int behindOffset = 0x7f010016;

		public static final int behindScrollScale = 0x7f010018;

		public static final int behindWidth = 0x7f010017;

		public static final int content = 0x7f010028;

		public static final int handle = 0x7f010027;

		public static final int ptrAnimationStyle = 0x7f01000c;
		public static final int ptrListViewExtrasEnabled = 0x7f01000e;
		public static final int ptrRefreshableViewBackground = 0x7f010000;
		public static final int ptrRotateDrawableWhilePulling = 0x7f01000f;
		public static final int ptrScrollingWhileRefreshingEnabled = 0x7f01000d;
		public static final int ptrShowIndicator = 0x7f010005;
		public static final int widthShuoLeSuan = 0x7f010023;

		public static final int border_width = 0x7f010024;

		public static final int border_color = 0x7f010025;

		public static final int border_overlay = 0x7f010026;

		public static final int animateOnClick = 0x7f01002d;

		public static final int selectorEnabled = 0x7f01001f;

		public static final int selectorDrawable = 0x7f010020;

		public static final int showTopTwoCorner = 0x7f010021;

		public static final int showRoundImage = 0x7f010022;

		public static final int mode = 0x7f010013;

		public static final int viewAbove = 0x7f010014;
		public static final int viewBehind = 0x7f010015;

		public static final int shadowWidth = 0x7f01001c;

		public static final int fadeEnabled = 0x7f01001d;
		public static final int fadeDegree = 0x7f01001e;

		public static final int touchModeBehind = 0x7f01001a;
		public static final int touchModeAbove = 0x7f010019;

		public static final int shadowDrawable = 0x7f01001b;

		public static final int ptrHeaderBackground = 0x7f010001;

		public static final int ptrHeaderTextColor = 0x7f010002;

		public static final int ptrHeaderSubTextColor = 0x7f010003;

		public static final int ptrMode = 0x7f010004;

		public static final int ptrDrawableStart = 0x7f010007;

		public static final int ptrDrawableEnd = 0x7f010008;

		public static final int ptrOverScroll = 0x7f010009;

		public static final int ptrHeaderTextAppearance = 0x7f01000a;

		public static final int ptrSubHeaderTextAppearance = 0x7f01000b;

		public static final int orientation = 0x7f010029;
		public static final int collapsedOffset = 0x7f01002a;
		public static final int expandedOffset = 0x7f01002b;

		public static final int allowSingleTap = 0x7f01002c;

		public static final int ptrDrawableTop = 0x7f010011;

		public static final int ptrDrawableBottom = 0x7f010012;

		public static final int ptrAdapterViewBackground = 0x7f010010;

		public static final int ptrDrawable = 0x7f010006;

	}

	public static final class color {
		public static final int bg1 = 0x7f0a0024;

		public static final int bg2 = 0x7f0a0025;

		public static final int bg3 = 0x7f0a0026;

		public static final int bg4 = 0x7f0a0027;

		public static final int bg5 = 0x7f0a0028;

		public static final int bg6 = 0x7f0a0029;

		public static final int bg7 = 0x7f0a002a;

		public static final int bg8 = 0x7f0a002b;

		public static final int bg9 = 0x7f0a002c;

		public static final int bg10 = 0x7f0a002d;

		public static final int bg11 = 0x7f0a002e;

		public static final int bg12 = 0x7f0a002f;

		public static final int bg13 = 0x7f0a0030;

		public static final int bg14 = 0x7f0a0031;

		public static final int bg15 = 0x7f0a0032;

		public static final int bg16 = 0x7f0a0033;

		public static final int bg17 = 0x7f0a0034;

		public static final int bg18 = 0x7f0a0035;

		public static final int bg19 = 0x7f0a0036;

		public static final int bg20 = 0x7f0a0037;

		public static final int bg21 = 0x7f0a0038;

		public static final int bg22 = 0x7f0a0039;

		public static final int bg23 = 0x7f0a003a;

		public static final int textColor1 = 0x7f0a000d;

		public static final int textColor2 = 0x7f0a000e;

		public static final int textColor3 = 0x7f0a000f;

		public static final int textColor4 = 0x7f0a0010;

		public static final int textColor5 = 0x7f0a0011;

		public static final int textColor6 = 0x7f0a0012;

		public static final int textColor7 = 0x7f0a0013;

		public static final int textColor8 = 0x7f0a0014;

		public static final int textColor9 = 0x7f0a0015;

		public static final int textColor10 = 0x7f0a0016;

		public static final int textColor11 = 0x7f0a0017;

		public static final int textColor12 = 0x7f0a0018;

		public static final int textColor13 = 0x7f0a0019;

		public static final int textColor14 = 0x7f0a001a;

		public static final int textColor15 = 0x7f0a001b;

		public static final int textColor16 = 0x7f0a001c;

		public static final int textColor17 = 0x7f0a001d;

		public static final int textColor18 = 0x7f0a001e;

		public static final int textColor19 = 0x7f0a001f;

		public static final int textColor20 = 0x7f0a0020;

		public static final int textColor21 = 0x7f0a0021;

		public static final int textColor22 = 0x7f0a0022;

		public static final int textColor23 = 0x7f0a0023;

		public static final int tb_munion_item_force = 0x7f0a003b;

		public static final int umeng_socialize_comments_bg = 0x7f0a0000;
		public static final int umeng_socialize_color_group = 0x7f0a0001;
		public static final int umeng_socialize_list_item_textcolor = 0x7f0a0002;
		public static final int umeng_socialize_list_item_bgcolor = 0x7f0a0003;
		public static final int umeng_socialize_divider = 0x7f0a0004;

		public static final int umeng_socialize_text_time = 0x7f0a0005;
		public static final int umeng_socialize_text_title = 0x7f0a0006;
		public static final int umeng_socialize_text_friends_list = 0x7f0a0007;
		public static final int umeng_socialize_text_share_content = 0x7f0a0008;

		public static final int umeng_socialize_ucenter_bg = 0x7f0a0009;
		public static final int umeng_socialize_text_ucenter = 0x7f0a000a;
		public static final int umeng_socialize_edit_bg = 0x7f0a000b;
		public static final int umeng_socialize_grid_divider_line = 0x7f0a000c;
		public static final int umeng_fb_lightblue = 0x7f0a003c;
		public static final int umeng_fb_gray = 0x7f0a003d;
		public static final int umeng_fb_line = 0x7f0a003e;
		public static final int umeng_fb_secondary_text_light = 0x7f0a003f;
		public static final int umeng_fb_white = 0x7f0a0040;
		public static final int umeng_fb_audo_dialog_bg = 0x7f0a0041;

		public static final int color_selector_bdbdbd_fd8d3e = 0x7f0a0042;

		public static final int color_selector_d3d3d3_ffffff = 0x7f0a0043;

		public static final int color_selector_ffffff_fd8d3e = 0x7f0a0045;

		public static final int color_selector_ffffff_000000 = 0x7f0a0044;

		public static final int color_selector_range = 0x7f0a0047;

		public static final int color_selector_hanzi = 0x7f0a0046;

	}

	public static final class dimen {
		public static final int indicator_corner_radius = 0x7f070001;

		public static final int indicator_internal_padding = 0x7f070002;

		public static final int indicator_right_padding = 0x7f070000;

		public static final int header_footer_left_right_padding = 0x7f070003;

		public static final int header_footer_top_bottom_padding = 0x7f070004;

		public static final int alphabet_size = 0x7f070005;
		public static final int umeng_socialize_pad_window_height = 0x7f070006;
		public static final int umeng_socialize_pad_window_width = 0x7f070007;
		public static final int padding_1dp = 0x7f07000a;
		public static final int padding_2dp = 0x7f07000b;
		public static final int padding_20dp = 0x7f07000c;
		public static final int padding_100dp = 0x7f07000d;
		public static final int umeng_fb_item_content_size = 0x7f07000f;
		public static final int umeng_fb_item_time_size = 0x7f070010;
		public static final int umeng_fb_item_line_height = 0x7f070011;
		public static final int umeng_fb_spinner_padding_left = 0x7f070012;
		public static final int umeng_fb_item_height = 0x7f07000e;
		public static final int umeng_fb_record_btn_text_size = 0x7f070013;
		public static final int activity_horizontal_margin = 0x7f070008;
		public static final int activity_vertical_margin = 0x7f070009;
	}

	public static final class drawable {
		public static final int avatar_can_choose_xuan_zhong = 0x7f020000;
		public static final int avatar_detail_ay_download_poster_hanzi = 0x7f020001;
		public static final int avatar_detail_ay_invite_handler_bottom = 0x7f020002;
		public static final int avatar_detail_ay_invite_handler_top = 0x7f020003;
		public static final int avatar_preview = 0x7f020004;
		public static final int choose_bg = 0x7f020005;
		public static final int clip_point = 0x7f020006;
		public static final int custom_create_ay_bg = 0x7f020007;
		public static final int custom_create_fb_giveup = 0x7f020008;
		public static final int custom_create_fb_image = 0x7f020009;
		public static final int custom_create_fb_wenzi = 0x7f02000a;
		public static final int custom_temp_size1_default = 0x7f02000b;
		public static final int custom_temp_size2_default = 0x7f02000c;
		public static final int custom_temp_size2_lock = 0x7f02000d;
		public static final int custom_temp_size3_default = 0x7f02000e;
		public static final int custom_temp_size3_lock = 0x7f02000f;
		public static final int custom_temp_size_general_choose = 0x7f020010;
		public static final int custom_template_size_10 = 0x7f020011;
		public static final int custom_template_size_20 = 0x7f020012;
		public static final int custom_template_size_30 = 0x7f020013;
		public static final int custom_template_size_40 = 0x7f020014;
		public static final int custom_template_size_60 = 0x7f020015;
		public static final int custom_template_size_90 = 0x7f020016;
		public static final int default_ptr_flip = 0x7f020017;
		public static final int default_ptr_rotate = 0x7f020018;
		public static final int drawable_bg_0000_00000000_stroke_ff0000 = 0x7f020019;
		public static final int drawable_bg_0000_00000000_stroke_ffffff = 0x7f02001a;
		public static final int drawable_bg_0000_2c2c2c_stroke_827f7c_radius_1 = 0x7f02001b;
		public static final int drawable_bg_0000_645553_radius_10 = 0x7f02001c;
		public static final int drawable_bg_0000_655553 = 0x7f02001d;
		public static final int drawable_bg_0000_80000000 = 0x7f02001e;
		public static final int drawable_bg_0000_825d5d = 0x7f02001f;
		public static final int drawable_bg_0000_b9834f = 0x7f020020;
		public static final int drawable_bg_0000_bab0a0 = 0x7f020021;
		public static final int drawable_bg_0000_cd655553 = 0x7f020022;
		public static final int drawable_bg_0000_d0f2e7d5 = 0x7f020023;
		public static final int drawable_bg_0000_e28464 = 0x7f020024;
		public static final int drawable_bg_0000_e39a4b = 0x7f020025;
		public static final int drawable_bg_0000_f0a85d = 0x7f020026;
		public static final int drawable_bg_0000_f0b271 = 0x7f020027;
		public static final int drawable_bg_0000_f2e7d6 = 0x7f020028;
		public static final int drawable_bg_0000_fdab53 = 0x7f020029;
		public static final int drawable_bg_0000_ff0000 = 0x7f02002a;
		public static final int drawable_bg_0000_ffffff_storke_d3d3d3 = 0x7f02002b;
		public static final int drawable_bg_0000_ffffff_storke_d5b99d = 0x7f02002c;
		public static final int drawable_bg_0000_ffffff_stroke_5e4d49 = 0x7f02002d;
		public static final int drawable_bg_0000_ffffff_stroke_825d5d = 0x7f02002e;
		public static final int drawable_bg_0000_ffffff_stroke_b3b3b3 = 0x7f02002f;
		public static final int drawable_bg_0000_ffffff_stroke_e2d9cf = 0x7f020030;
		public static final int drawable_bg_0011_6f605d = 0x7f020031;
		public static final int drawable_bg_0011_825d5d = 0x7f020032;
		public static final int drawable_bg_0011_d0f2e7d5 = 0x7f020033;
		public static final int drawable_bg_0101_6f605d = 0x7f020034;
		public static final int drawable_bg_0101_fbf9f5_stroke_e3d9c8 = 0x7f020035;
		public static final int drawable_bg_0101_ffffff_stroke_6f605d = 0x7f020036;
		public static final int drawable_bg_1010_6f605d = 0x7f020037;
		public static final int drawable_bg_1010_80eeb176 = 0x7f020038;
		public static final int drawable_bg_1010_eeb176 = 0x7f020039;
		public static final int drawable_bg_1010_ffffff_stroke_6f605d = 0x7f02003a;
		public static final int drawable_bg_1100_cc684d4c = 0x7f02003b;
		public static final int drawable_bg_1100_cc835d5c = 0x7f02003c;
		public static final int drawable_bg_1100_d0f2e7d5 = 0x7f02003d;
		public static final int drawable_bg_1100_f0e3cf = 0x7f02003e;
		public static final int drawable_bg_1100_ffffff = 0x7f02003f;
		public static final int drawable_bg_1101_f2e7d6 = 0x7f020040;
		public static final int drawable_bg_1101_ffffff = 0x7f020041;
		public static final int drawable_bg_1110_f2e7d6 = 0x7f020042;
		public static final int drawable_bg_1110_ffffff = 0x7f020043;
		public static final int drawable_bg_1111_00000000 = 0x7f020044;
		public static final int drawable_bg_1111_513938 = 0x7f020045;
		public static final int drawable_bg_1111_785252 = 0x7f020046;
		public static final int drawable_bg_1111_b3b3b3 = 0x7f020047;
		public static final int drawable_bg_1111_cc684d4c = 0x7f020048;
		public static final int drawable_bg_1111_f0e3cf = 0x7f020049;
		public static final int drawable_bg_1111_ffffff_stroke_c7c7c7 = 0x7f02004a;
		public static final int drawable_frame_guide_ay1 = 0x7f02004b;
		public static final int drawable_frame_guide_ay2 = 0x7f02004c;
		public static final int drawable_frame_guide_ay3 = 0x7f02004d;
		public static final int drawable_frame_guide_ay4 = 0x7f02004e;
		public static final int drawable_frame_guide_ay5 = 0x7f02004f;
		public static final int drawable_preview_template_bg = 0x7f020050;
		public static final int drawable_selector_00000000_33000000 = 0x7f020051;
		public static final int drawable_selector_00000000_cc684d4c = 0x7f020052;
		public static final int drawable_selector_00000000_cc684d4c_1100 = 0x7f020053;
		public static final int drawable_selector_262626_80262626 = 0x7f020054;
		public static final int drawable_selector_655553_cd655553 = 0x7f020055;
		public static final int drawable_selector_785252_513938 = 0x7f020056;
		public static final int drawable_selector_custome_temp_size1 = 0x7f020057;
		public static final int drawable_selector_custome_temp_size2 = 0x7f020058;
		public static final int drawable_selector_custome_temp_size3 = 0x7f020059;
		public static final int drawable_selector_d3d3d3_f0b271 = 0x7f02005a;
		public static final int drawable_selector_eeb176_80eeb176 = 0x7f02005b;
		public static final int drawable_selector_f0a85d_b9834f = 0x7f02005c;
		public static final int drawable_selector_f2e7d6_bab0a0 = 0x7f02005d;
		public static final int drawable_selector_fdab53_e39a4b = 0x7f02005e;
		public static final int drawable_selector_ffffff_825d5d = 0x7f02005f;
		public static final int drawable_selector_guide_point = 0x7f020060;
		public static final int edit_ay_load_fail = 0x7f020061;
		public static final int edit_template_ay_to_big = 0x7f020062;
		public static final int edit_template_ay_to_small = 0x7f020063;
		public static final int frame_sliding_drawer1 = 0x7f020064;
		public static final int frame_sliding_drawer2 = 0x7f020065;
		public static final int frame_sliding_drawer3 = 0x7f020066;
		public static final int frame_sliding_drawer4 = 0x7f020067;
		public static final int guide_ay1_bottom = 0x7f020068;
		public static final int guide_ay1_center = 0x7f020069;
		public static final int guide_ay1_top = 0x7f02006a;
		public static final int guide_ay2_center1 = 0x7f02006b;
		public static final int guide_ay2_center2 = 0x7f02006c;
		public static final int guide_ay2_center3 = 0x7f02006d;
		public static final int guide_ay2_top = 0x7f02006e;
		public static final int guide_ay3_bottom = 0x7f02006f;
		public static final int guide_ay3_center = 0x7f020070;
		public static final int guide_ay3_top = 0x7f020071;
		public static final int guide_ay4_top = 0x7f020072;
		public static final int guide_ay5_center1 = 0x7f020073;
		public static final int guide_ay5_center2 = 0x7f020074;
		public static final int guide_ay5_center3 = 0x7f020075;
		public static final int guide_ay5_center4 = 0x7f020076;
		public static final int guide_ay5_center5 = 0x7f020077;
		public static final int guide_point = 0x7f020078;
		public static final int guide_point_checked = 0x7f020079;
		public static final int ic_launcher = 0x7f02007a;
		public static final int icon_actor_table = 0x7f02007b;
		public static final int icon_back = 0x7f02007c;
		public static final int icon_back1 = 0x7f02007d;
		public static final int icon_bofang = 0x7f02007e;
		public static final int icon_camera = 0x7f02007f;
		public static final int icon_cancel = 0x7f020080;
		public static final int icon_close = 0x7f020081;
		public static final int icon_close1 = 0x7f020082;
		public static final int icon_edit = 0x7f020083;
		public static final int icon_faqi = 0x7f020084;
		public static final int icon_faqi_finish = 0x7f020085;
		public static final int icon_four_grid = 0x7f020086;
		public static final int icon_import_template = 0x7f020087;
		public static final int icon_join = 0x7f020088;
		public static final int icon_join_finish = 0x7f020089;
		public static final int icon_last_step = 0x7f02008a;
		public static final int icon_look_thumb = 0x7f02008b;
		public static final int icon_not_upload = 0x7f02008c;
		public static final int icon_pencil = 0x7f02008d;
		public static final int icon_pencil_bold = 0x7f02008e;
		public static final int icon_pengyouquan = 0x7f02008f;
		public static final int icon_plus = 0x7f020090;
		public static final int icon_qiangqiang_hongbao = 0x7f020091;
		public static final int icon_qq = 0x7f020092;
		public static final int icon_qzone = 0x7f020093;
		public static final int icon_random_upload = 0x7f020094;
		public static final int icon_refresh = 0x7f020095;
		public static final int icon_refresh_pressed = 0x7f020096;
		public static final int icon_right_arrow = 0x7f020097;
		public static final int icon_save2 = 0x7f020098;
		public static final int icon_share = 0x7f020099;
		public static final int icon_show_more2 = 0x7f02009a;
		public static final int icon_upload = 0x7f02009b;
		public static final int icon_upload_bg = 0x7f02009c;
		public static final int icon_weibo = 0x7f02009d;
		public static final int icon_weixin = 0x7f02009e;
		public static final int icon_wenhao = 0x7f02009f;
		public static final int icon_wenzi_invite = 0x7f0200a0;
		public static final int image_bg_0000_645553 = 0x7f0200a1;
		public static final int image_bg_0011_6f605d = 0x7f0200a2;
		public static final int image_bg_0011_825d5d = 0x7f0200a3;
		public static final int image_bg_0011_825d5d_new = 0x7f0200a4;
		public static final int image_bg_1100_e5e5e5 = 0x7f0200a5;
		public static final int image_bg_1100_ffffff = 0x7f0200a6;
		public static final int image_bg_1101_c2b9ab = 0x7f0200a7;
		public static final int image_bg_1101_e5e5e5 = 0x7f0200a8;
		public static final int image_bg_1101_f2e7d6 = 0x7f0200a9;
		public static final int image_bg_1101_ffffff = 0x7f0200aa;
		public static final int image_bg_1110_c2b9ab = 0x7f0200ab;
		public static final int image_bg_1110_e5e5e5 = 0x7f0200ac;
		public static final int image_bg_1110_f2e7d6 = 0x7f0200ad;
		public static final int image_bg_1110_ffffff = 0x7f0200ae;
		public static final int image_selector_1100_ffffff_e5e5e5 = 0x7f0200af;
		public static final int image_selector_1101_f2e7d6_c2b9ab = 0x7f0200b0;
		public static final int image_selector_1101_ffffff_e5e5e5 = 0x7f0200b1;
		public static final int image_selector_1110_f2e7d6_c2b9ab = 0x7f0200b2;
		public static final int image_selector_1110_ffffff_e5e5e5 = 0x7f0200b3;
		public static final int image_selector_small_or_big = 0x7f0200b4;
		public static final int indicator_arrow = 0x7f0200b5;
		public static final int indicator_bg_bottom = 0x7f0200b6;
		public static final int indicator_bg_top = 0x7f0200b7;
		public static final int invite_hanzi = 0x7f0200b8;
		public static final int link_invite_icon = 0x7f0200b9;
		public static final int loading1 = 0x7f0200ba;
		public static final int loading2 = 0x7f0200bb;
		public static final int loading3 = 0x7f0200bc;
		public static final int loading4 = 0x7f0200bd;
		public static final int loading5 = 0x7f0200be;
		public static final int loading6 = 0x7f0200bf;
		public static final int loading_and_loadfailed = 0x7f0200c0;
		public static final int loading_ay_bg = 0x7f0200c1;
		public static final int loading_ay_top = 0x7f0200c2;
		public static final int loading_style1 = 0x7f0200c3;
		public static final int loading_style2 = 0x7f0200c4;
		public static final int loading_style3 = 0x7f0200c5;
		public static final int main_ay_create_facebook = 0x7f0200c6;
		public static final int main_ay_mine_facebook = 0x7f0200c7;
		public static final int main_ay_sliding_menu_not_show = 0x7f0200c8;
		public static final int main_ay_sliding_menu_show = 0x7f0200c9;
		public static final int main_ay_sliding_user_avar_load_fail = 0x7f0200ca;
		public static final int preview_templ_cancel = 0x7f0200cb;
		public static final int preview_templ_confirm = 0x7f0200cc;
		public static final int progressbar_style = 0x7f0200cd;
		public static final int repeat_bitmap = 0x7f0200ce;
		public static final int selector_facebook_list_left = 0x7f0200cf;
		public static final int selector_facebook_list_right = 0x7f0200d0;
		public static final int selector_range_radiobutton_bg = 0x7f0200d1;
		public static final int selector_refresh = 0x7f0200d2;
		public static final int shadow = 0x7f0200d3;
		public static final int shake_umeng_socialize_close = 0x7f0200d4;
		public static final int shake_umeng_socialize_close_button_style = 0x7f0200d5;
		public static final int shake_umeng_socialize_close_pressed = 0x7f0200d6;
		public static final int shake_umeng_socialize_edittext_corner = 0x7f0200d7;
		public static final int shake_umeng_socialize_imgview_border = 0x7f0200d8;
		public static final int shake_umeng_socialize_preview_edit_corners_style = 0x7f0200d9;
		public static final int shake_umeng_socialize_shake_layout_corner = 0x7f0200da;
		public static final int shake_umeng_socialize_share_btn_style = 0x7f0200db;
		public static final int share_ay_generate_poster = 0x7f0200dc;
		public static final int share_ay_invite_friend_join = 0x7f0200dd;
		public static final int share_dialog_share_poster_banner = 0x7f0200de;
		public static final int tb_munion_icon = 0x7f0200df;
		public static final int tb_munion_item_selector = 0x7f0200e0;
		public static final int third_part_login_qq = 0x7f0200e1;
		public static final int third_part_login_top = 0x7f0200e2;
		public static final int third_part_login_weibo = 0x7f0200e3;
		public static final int third_part_login_weixin = 0x7f0200e4;
		public static final int umeng_common_gradient_green = 0x7f0200e5;
		public static final int umeng_common_gradient_orange = 0x7f0200e6;
		public static final int umeng_common_gradient_red = 0x7f0200e7;
		public static final int umeng_fb_action_replay = 0x7f0200e8;
		public static final int umeng_fb_arrow_right = 0x7f0200e9;
		public static final int umeng_fb_audio_dialog_cancel = 0x7f0200ea;
		public static final int umeng_fb_audio_dialog_content = 0x7f0200eb;
		public static final int umeng_fb_audio_play_01 = 0x7f0200ec;
		public static final int umeng_fb_audio_play_02 = 0x7f0200ed;
		public static final int umeng_fb_audio_play_03 = 0x7f0200ee;
		public static final int umeng_fb_audio_play_bg = 0x7f0200ef;
		public static final int umeng_fb_keyboard = 0x7f0200f0;
		public static final int umeng_fb_plus = 0x7f0200f1;
		public static final int umeng_fb_record = 0x7f0200f2;
		public static final int umeng_socialize_action_back = 0x7f0200f3;
		public static final int umeng_socialize_action_back_normal = 0x7f0200f4;
		public static final int umeng_socialize_action_back_selected = 0x7f0200f5;
		public static final int umeng_socialize_action_like = 0x7f0200f6;
		public static final int umeng_socialize_action_personal_icon = 0x7f0200f7;
		public static final int umeng_socialize_action_personal_normal = 0x7f0200f8;
		public static final int umeng_socialize_action_personal_selected = 0x7f0200f9;
		public static final int umeng_socialize_action_share_icon = 0x7f0200fa;
		public static final int umeng_socialize_action_share_normal = 0x7f0200fb;
		public static final int umeng_socialize_action_share_selected = 0x7f0200fc;
		public static final int umeng_socialize_action_unlike = 0x7f0200fd;
		public static final int umeng_socialize_actionbar_bg = 0x7f0200fe;
		public static final int umeng_socialize_at_button = 0x7f0200ff;
		public static final int umeng_socialize_at_normal = 0x7f020100;
		public static final int umeng_socialize_at_selected = 0x7f020101;
		public static final int umeng_socialize_bind_bg = 0x7f020102;
		public static final int umeng_socialize_button_blue = 0x7f020103;
		public static final int umeng_socialize_button_grey = 0x7f020104;
		public static final int umeng_socialize_button_grey_blue = 0x7f020105;
		public static final int umeng_socialize_button_login = 0x7f020106;
		public static final int umeng_socialize_button_login_normal = 0x7f020107;
		public static final int umeng_socialize_button_login_pressed = 0x7f020108;
		public static final int umeng_socialize_button_red = 0x7f020109;
		public static final int umeng_socialize_button_red_blue = 0x7f02010a;
		public static final int umeng_socialize_button_white = 0x7f02010b;
		public static final int umeng_socialize_button_white_blue = 0x7f02010c;
		public static final int umeng_socialize_checked = 0x7f02010d;
		public static final int umeng_socialize_comment_bg = 0x7f02010e;
		public static final int umeng_socialize_comment_icon = 0x7f02010f;
		public static final int umeng_socialize_comment_item_bg_shape = 0x7f020110;
		public static final int umeng_socialize_comment_normal = 0x7f020111;
		public static final int umeng_socialize_comment_selected = 0x7f020112;
		public static final int umeng_socialize_commnet_header_bg = 0x7f020113;
		public static final int umeng_socialize_default_avatar = 0x7f020114;
		public static final int umeng_socialize_divider_line = 0x7f020115;
		public static final int umeng_socialize_douban_off = 0x7f020116;
		public static final int umeng_socialize_douban_on = 0x7f020117;
		public static final int umeng_socialize_evernote = 0x7f020118;
		public static final int umeng_socialize_evernote_gray = 0x7f020119;
		public static final int umeng_socialize_facebook = 0x7f02011a;
		public static final int umeng_socialize_facebook_close = 0x7f02011b;
		public static final int umeng_socialize_facebook_off = 0x7f02011c;
		public static final int umeng_socialize_fetch_image = 0x7f02011d;
		public static final int umeng_socialize_fetch_location_disabled = 0x7f02011e;
		public static final int umeng_socialize_flickr = 0x7f02011f;
		public static final int umeng_socialize_flickr_gray = 0x7f020120;
		public static final int umeng_socialize_follow_check = 0x7f020121;
		public static final int umeng_socialize_follow_off = 0x7f020122;
		public static final int umeng_socialize_follow_on = 0x7f020123;
		public static final int umeng_socialize_gmail_off = 0x7f020124;
		public static final int umeng_socialize_gmail_on = 0x7f020125;
		public static final int umeng_socialize_google = 0x7f020126;
		public static final int umeng_socialize_instagram_off = 0x7f020127;
		public static final int umeng_socialize_instagram_on = 0x7f020128;
		public static final int umeng_socialize_kakao = 0x7f020129;
		public static final int umeng_socialize_kakao_gray = 0x7f02012a;
		public static final int umeng_socialize_laiwang = 0x7f02012b;
		public static final int umeng_socialize_laiwang_dynamic = 0x7f02012c;
		public static final int umeng_socialize_laiwang_dynamic_gray = 0x7f02012d;
		public static final int umeng_socialize_laiwang_gray = 0x7f02012e;
		public static final int umeng_socialize_light_bar_bg = 0x7f02012f;
		public static final int umeng_socialize_light_bar_bg_pad = 0x7f020130;
		public static final int umeng_socialize_line = 0x7f020131;
		public static final int umeng_socialize_line_gray = 0x7f020132;
		public static final int umeng_socialize_linkedin = 0x7f020133;
		public static final int umeng_socialize_linkedin_gray = 0x7f020134;
		public static final int umeng_socialize_location_grey = 0x7f020135;
		public static final int umeng_socialize_location_ic = 0x7f020136;
		public static final int umeng_socialize_location_mark = 0x7f020137;
		public static final int umeng_socialize_location_off = 0x7f020138;
		public static final int umeng_socialize_location_on = 0x7f020139;
		public static final int umeng_socialize_nav_bar_bg = 0x7f02013a;
		public static final int umeng_socialize_nav_bar_bg_pad = 0x7f02013b;
		public static final int umeng_socialize_oauth_check = 0x7f02013c;
		public static final int umeng_socialize_oauth_check_off = 0x7f02013d;
		public static final int umeng_socialize_oauth_check_on = 0x7f02013e;
		public static final int umeng_socialize_pinterest = 0x7f02013f;
		public static final int umeng_socialize_pinterest_gray = 0x7f020140;
		public static final int umeng_socialize_pocket = 0x7f020141;
		public static final int umeng_socialize_pocket_gray = 0x7f020142;
		public static final int umeng_socialize_pulltorefresh_arrow = 0x7f020143;
		public static final int umeng_socialize_pv = 0x7f020144;
		public static final int umeng_socialize_qq_off = 0x7f020145;
		public static final int umeng_socialize_qq_on = 0x7f020146;
		public static final int umeng_socialize_qzone_off = 0x7f020147;
		public static final int umeng_socialize_qzone_on = 0x7f020148;
		public static final int umeng_socialize_refersh = 0x7f020149;
		public static final int umeng_socialize_renren_off = 0x7f02014a;
		public static final int umeng_socialize_renren_on = 0x7f02014b;
		public static final int umeng_socialize_search_icon = 0x7f02014c;
		public static final int umeng_socialize_shape_solid_black = 0x7f02014d;
		public static final int umeng_socialize_shape_solid_grey = 0x7f02014e;
		public static final int umeng_socialize_share_music = 0x7f02014f;
		public static final int umeng_socialize_share_pic = 0x7f020150;
		public static final int umeng_socialize_share_to_button = 0x7f020151;
		public static final int umeng_socialize_share_transparent_corner = 0x7f020152;
		public static final int umeng_socialize_share_video = 0x7f020153;
		public static final int umeng_socialize_shareboard_item_background = 0x7f020154;
		public static final int umeng_socialize_sidebar_normal = 0x7f020155;
		public static final int umeng_socialize_sidebar_selected = 0x7f020156;
		public static final int umeng_socialize_sidebar_selector = 0x7f020157;
		public static final int umeng_socialize_sina_off = 0x7f020158;
		public static final int umeng_socialize_sina_on = 0x7f020159;
		public static final int umeng_socialize_sms_off = 0x7f02015a;
		public static final int umeng_socialize_sms_on = 0x7f02015b;
		public static final int umeng_socialize_switchimage_choose = 0x7f02015c;
		public static final int umeng_socialize_switchimage_unchoose = 0x7f02015d;
		public static final int umeng_socialize_title_back_bt = 0x7f02015e;
		public static final int umeng_socialize_title_back_bt_normal = 0x7f02015f;
		public static final int umeng_socialize_title_back_bt_selected = 0x7f020160;
		public static final int umeng_socialize_title_right_bt = 0x7f020161;
		public static final int umeng_socialize_title_right_bt_normal = 0x7f020162;
		public static final int umeng_socialize_title_right_bt_selected = 0x7f020163;
		public static final int umeng_socialize_title_tab_button_left = 0x7f020164;
		public static final int umeng_socialize_title_tab_button_right = 0x7f020165;
		public static final int umeng_socialize_title_tab_left_normal = 0x7f020166;
		public static final int umeng_socialize_title_tab_left_pressed = 0x7f020167;
		public static final int umeng_socialize_title_tab_right_normal = 0x7f020168;
		public static final int umeng_socialize_title_tab_right_pressed = 0x7f020169;
		public static final int umeng_socialize_tumblr = 0x7f02016a;
		public static final int umeng_socialize_tumblr_gray = 0x7f02016b;
		public static final int umeng_socialize_twitter = 0x7f02016c;
		public static final int umeng_socialize_tx_off = 0x7f02016d;
		public static final int umeng_socialize_tx_on = 0x7f02016e;
		public static final int umeng_socialize_wechat = 0x7f02016f;
		public static final int umeng_socialize_wechat_gray = 0x7f020170;
		public static final int umeng_socialize_whatsapp = 0x7f020171;
		public static final int umeng_socialize_whatsapp_gray = 0x7f020172;
		public static final int umeng_socialize_window_shadow_pad = 0x7f020173;
		public static final int umeng_socialize_wxcircle = 0x7f020174;
		public static final int umeng_socialize_wxcircle_gray = 0x7f020175;
		public static final int umeng_socialize_x_button = 0x7f020176;
		public static final int umeng_socialize_yixin = 0x7f020177;
		public static final int umeng_socialize_yixin_circle = 0x7f020178;
		public static final int umeng_socialize_yixin_circle_gray = 0x7f020179;
		public static final int umeng_socialize_yixin_gray = 0x7f02017a;
		public static final int umeng_socialize_ynote = 0x7f02017b;
		public static final int umeng_socialize_ynote_gray = 0x7f02017c;
		public static final int umeng_update_btn_check_off_focused_holo_light = 0x7f02017d;
		public static final int umeng_update_btn_check_off_holo_light = 0x7f02017e;
		public static final int umeng_update_btn_check_off_pressed_holo_light = 0x7f02017f;
		public static final int umeng_update_btn_check_on_focused_holo_light = 0x7f020180;
		public static final int umeng_update_btn_check_on_holo_light = 0x7f020181;
		public static final int umeng_update_btn_check_on_pressed_holo_light = 0x7f020182;
		public static final int umeng_update_button_cancel_bg_focused = 0x7f020183;
		public static final int umeng_update_button_cancel_bg_normal = 0x7f020184;
		public static final int umeng_update_button_cancel_bg_selector = 0x7f020185;
		public static final int umeng_update_button_cancel_bg_tap = 0x7f020186;
		public static final int umeng_update_button_check_selector = 0x7f020187;
		public static final int umeng_update_button_close_bg_selector = 0x7f020188;
		public static final int umeng_update_button_ok_bg_focused = 0x7f020189;
		public static final int umeng_update_button_ok_bg_normal = 0x7f02018a;
		public static final int umeng_update_button_ok_bg_selector = 0x7f02018b;
		public static final int umeng_update_button_ok_bg_tap = 0x7f02018c;
		public static final int umeng_update_close_bg_normal = 0x7f02018d;
		public static final int umeng_update_close_bg_tap = 0x7f02018e;
		public static final int umeng_update_dialog_bg = 0x7f02018f;
		public static final int umeng_update_title_bg = 0x7f020190;
		public static final int umeng_update_wifi_disable = 0x7f020191;

	}

	public static final class id {
		public static final int action_settings = 0x7f0601c8;
		public static final int ad_image = 0x7f060111;
		public static final int avatar_detail_content = 0x7f060027;
		public static final int avatar_detail_hanlder = 0x7f060028;
		public static final int avatar_detail_hanlder_frame = 0x7f060029;
		public static final int avatar_detail_sliding_drawer = 0x7f060026;
		public static final int avatar_detail_sliding_drawer_parent = 0x7f060025;
		public static final int avatar_template_detail_ay_back = 0x7f060016;
		public static final int avatar_template_detail_ay_bottom_ll = 0x7f060020;
		public static final int avatar_template_detail_ay_brush_num = 0x7f06001d;
		public static final int avatar_template_detail_ay_center_download_poster = 0x7f06001f;
		public static final int avatar_template_detail_ay_center_ll = 0x7f06001c;
		public static final int avatar_template_detail_ay_center_ll_parent = 0x7f06001b;
		public static final int avatar_template_detail_ay_complete_percent = 0x7f06001e;
		public static final int avatar_template_detail_ay_edit_bg = 0x7f06001a;
		public static final int avatar_template_detail_ay_edit_qq_group = 0x7f060023;
		public static final int avatar_template_detail_ay_edit_wenzi = 0x7f060024;
		public static final int avatar_template_detail_ay_header = 0x7f060015;
		public static final int avatar_template_detail_ay_sf = 0x7f060019;
		public static final int avatar_template_detail_ay_sf_parent = 0x7f060018;
		public static final int avatar_template_detail_ay_template_desciption = 0x7f060022;
		public static final int avatar_template_detail_ay_template_title = 0x7f060021;
		public static final int avatar_template_detail_ay_tm_id = 0x7f060017;
		public static final int both = 0x7f060003;
		public static final int bottomUp = 0x7f060012;
		public static final int cancelBtn = 0x7f0600ff;
		public static final int choose_bg_ay_back = 0x7f06002b;
		public static final int choose_bg_ay_gridview = 0x7f06002e;
		public static final int choose_bg_ay_upload_bg = 0x7f06002c;
		public static final int choose_bg_ay_upload_bg_iv = 0x7f06002d;
		public static final int choose_my_template_ay_back = 0x7f060033;
		public static final int choose_my_template_ay_gridview = 0x7f060035;
		public static final int choose_my_template_ay_import = 0x7f060034;
		public static final int choose_template_ay_back = 0x7f060036;
		public static final int choose_template_ay_custom_template = 0x7f060037;
		public static final int choose_template_ay_gridview = 0x7f060038;
		public static final int com_facebook_login_activity_progress_bar = 0x7f060182;
		public static final int container = 0x7f06009e;
		public static final int contentBtnLayout = 0x7f0600fe;
		public static final int contentEdit = 0x7f060106;
		public static final int contentLayout = 0x7f0600fd;
		public static final int custom_create_fb2_ay_goback = 0x7f06003a;
		public static final int custom_create_fb2_ay_save = 0x7f06003b;
		public static final int custom_create_fb_ay2 = 0x7f060039;
		public static final int custom_create_fb_ay2_menu = 0x7f06003c;
		public static final int custom_create_fb_ay_current_num = 0x7f06003d;
		public static final int custom_template_size_ay_10 = 0x7f060044;
		public static final int custom_template_size_ay_20 = 0x7f060045;
		public static final int custom_template_size_ay_30 = 0x7f060046;
		public static final int custom_template_size_ay_40 = 0x7f060047;
		public static final int custom_template_size_ay_60 = 0x7f060048;
		public static final int custom_template_size_ay_90 = 0x7f060049;
		public static final int custom_template_size_ay_create = 0x7f06004a;
		public static final int custom_template_size_ay_goback = 0x7f060041;
		public static final int custom_template_size_ay_radiogroup = 0x7f060043;
		public static final int custom_template_size_ay_show_my_create = 0x7f060042;
		public static final int custom_template_size_ay_wenhao = 0x7f06004b;
		public static final int dialog_change_user_name_cancel = 0x7f0600a8;
		public static final int dialog_change_user_name_confirm = 0x7f0600a9;
		public static final int dialog_change_user_name_et = 0x7f0600a7;
		public static final int dialog_change_user_name_parent = 0x7f0600a6;
		public static final int dialog_create_template = 0x7f0600aa;
		public static final int dialog_create_template_content = 0x7f0600ac;
		public static final int dialog_create_template_et = 0x7f0600ad;
		public static final int dialog_create_template_start = 0x7f0600ae;
		public static final int dialog_create_template_title = 0x7f0600ab;
		public static final int dialog_get_high_definition_poster = 0x7f0600af;
		public static final int dialog_get_high_definition_poster_add_qq_group = 0x7f0600b0;
		public static final int dialog_get_high_definition_poster_know = 0x7f0600b1;
		public static final int dialog_import_and_export = 0x7f0600b2;
		public static final int dialog_my_create_long_click = 0x7f0600b7;
		public static final int dialog_my_create_long_click_delete = 0x7f0600b8;
		public static final int dialog_my_create_long_click_export = 0x7f0600b9;
		public static final int dialog_share = 0x7f0600ba;
		public static final int dialog_share_close = 0x7f0600bf;
		public static final int dialog_share_pengyouquan = 0x7f0600bc;
		public static final int dialog_share_qq_friend = 0x7f0600bd;
		public static final int dialog_share_weibo = 0x7f0600be;
		public static final int dialog_share_weixin = 0x7f0600bb;
		public static final int dialog_upload_bg = 0x7f0600c0;
		public static final int dialog_upload_bg_progressbar = 0x7f0600c2;
		public static final int dialog_upload_bg_wenan = 0x7f0600c1;
		public static final int dialog_wenzi_invite_clipboard_content = 0x7f0600c3;
		public static final int dialog_wenzi_invite_know = 0x7f0600c4;
		public static final int disabled = 0x7f060000;
		public static final int download_poster_ay1 = 0x7f06004c;
		public static final int download_poster_ay1_cancel = 0x7f06004e;
		public static final int download_poster_ay1_content = 0x7f06004d;
		public static final int download_poster_ay1_download_now = 0x7f06004f;
		public static final int download_poster_ay2 = 0x7f060050;
		public static final int download_poster_ay2_progressbar = 0x7f060051;
		public static final int download_poster_ay3 = 0x7f060052;
		public static final int download_poster_ay3_close = 0x7f060058;
		public static final int download_poster_ay3_content = 0x7f060053;
		public static final int download_poster_ay3_get_high_definition = 0x7f060055;
		public static final int download_poster_ay3_save_in_album = 0x7f060056;
		public static final int download_poster_ay3_share_picture_to_friend = 0x7f060057;
		public static final int download_poster_ay3_touchview = 0x7f060054;
		public static final int edit_template_avatar_ay_back = 0x7f060059;
		public static final int edit_template_avatar_ay_look_actor_table = 0x7f06005b;
		public static final int edit_template_avatar_ay_look_thumb = 0x7f06005a;
		public static final int edit_template_avatar_ay_seat_view = 0x7f06005c;
		public static final int edit_wenzi_ay_back = 0x7f06005d;
		public static final int edit_wenzi_ay_confirm = 0x7f060061;
		public static final int edit_wenzi_ay_describe = 0x7f06005f;
		public static final int edit_wenzi_ay_qq_group = 0x7f060060;
		public static final int edit_wenzi_ay_title = 0x7f06005e;
		public static final int eidt_plate_popup_no_upload = 0x7f0600f1;
		public static final int eidt_plate_popup_random = 0x7f0600f3;
		public static final int eidt_plate_popup_upload = 0x7f0600f2;
		public static final int empty_view = 0x7f06002f;
		public static final int empty_view_imageview = 0x7f060030;
		public static final int empty_view_textview = 0x7f060031;
		public static final int facebook_list_ay_back = 0x7f060062;
		public static final int facebook_list_ay_left_radio = 0x7f060064;
		public static final int facebook_list_ay_left_radio_group = 0x7f060063;
		public static final int facebook_list_ay_right_radio = 0x7f060065;
		public static final int facebook_list_ay_viewpager = 0x7f060066;
		public static final int fb_reply_item_view_line = 0x7f060140;
		public static final int fb_reply_item_view_tag = 0x7f06013f;
		public static final int fl_inner = 0x7f0600f4;
		public static final int flip = 0x7f060008;
		public static final int fullscreen = 0x7f06000f;
		public static final int gridview = 0x7f060009;
		public static final int guide_ay1_bottom = 0x7f0600dc;
		public static final int guide_ay1_bottom_bottom = 0x7f0600dd;
		public static final int guide_ay1_center = 0x7f0600db;
		public static final int guide_ay1_top = 0x7f0600da;
		public static final int guide_ay2_center = 0x7f0600df;
		public static final int guide_ay2_top = 0x7f0600de;
		public static final int guide_ay3_bottom = 0x7f0600e2;
		public static final int guide_ay3_center = 0x7f0600e1;
		public static final int guide_ay3_top = 0x7f0600e0;
		public static final int guide_ay5_center1 = 0x7f0600e4;
		public static final int guide_ay5_center2 = 0x7f0600e5;
		public static final int guide_ay5_center3 = 0x7f0600e6;
		public static final int guide_ay5_center4 = 0x7f0600e7;
		public static final int guide_ay5_top = 0x7f0600e3;
		public static final int guide_ay_radiogroup = 0x7f060068;
		public static final int guide_ay_viewpager = 0x7f060067;
		public static final int half_textview = 0x7f0600fc;
		public static final int hanz_create_fb_ay2_seatview = 0x7f060070;
		public static final int hanzi_create_fb_ay1 = 0x7f060069;
		public static final int hanzi_create_fb_ay1_back = 0x7f06006a;
		public static final int hanzi_create_fb_ay1_content = 0x7f06006b;
		public static final int hanzi_create_fb_ay1_generate = 0x7f06006c;
		public static final int hanzi_create_fb_ay2 = 0x7f06006d;
		public static final int hanzi_create_fb_ay2_give_up = 0x7f06006f;
		public static final int hanzi_create_fb_ay2_replace = 0x7f06006e;
		public static final int head = 0x7f06002a;
		public static final int header = 0x7f060181;
		public static final int inport_and_export_dialog_et = 0x7f0600b3;
		public static final int inport_and_export_dialog_tv = 0x7f0600b4;
		public static final int item_choose_bg_describe = 0x7f0600ce;
		public static final int item_choose_bg_img = 0x7f0600cd;
		public static final int item_choose_my_template_describe = 0x7f0600d0;
		public static final int item_choose_my_template_view = 0x7f0600cf;
		public static final int item_facebook_list_model = 0x7f0600d2;
		public static final int item_facebook_list_rush_complete_percent = 0x7f0600d4;
		public static final int item_facebook_list_rush_num = 0x7f0600d3;
		public static final int item_facebook_list_title = 0x7f0600d1;
		public static final int left = 0x7f06000c;
		public static final int leftToRight = 0x7f060013;
		public static final int listView = 0x7f060161;
		public static final int listview_facebook_list_empty_iamgeview = 0x7f0600d7;
		public static final int listview_facebook_list_empty_refresh = 0x7f0600d9;
		public static final int listview_facebook_list_empty_textview = 0x7f0600d8;
		public static final int listview_facebook_list_empty_view = 0x7f0600d6;
		public static final int listview_facebook_list_listview = 0x7f0600d5;
		public static final int loading = 0x7f060115;
		public static final int loading_bg = 0x7f0600b5;
		public static final int loading_frame = 0x7f0600b6;
		public static final int loading_screen_ay = 0x7f060071;
		public static final int main_ay_confirm_input_id = 0x7f060074;
		public static final int main_ay_create_facebook = 0x7f060075;
		public static final int main_ay_input_id_et = 0x7f060073;
		public static final int main_ay_mine_facebook = 0x7f060076;
		public static final int main_ay_show_sliding = 0x7f060072;
		public static final int main_ay_sliding_download_qgzs = 0x7f06010f;
		public static final int main_ay_slidingmenu_create_num = 0x7f06010a;
		public static final int main_ay_slidingmenu_feedback = 0x7f06010d;
		public static final int main_ay_slidingmenu_finish_num = 0x7f06010b;
		public static final int main_ay_slidingmenu_join_num = 0x7f06010c;
		public static final int main_ay_slidingmenu_setting = 0x7f06010e;
		public static final int main_ay_slidingmenu_useravatar = 0x7f060108;
		public static final int main_ay_slidingmenu_useravatar_parent = 0x7f060107;
		public static final int main_ay_slidingmenu_username = 0x7f060109;
		public static final int manualOnly = 0x7f060004;
		public static final int margin = 0x7f06000e;
		public static final int platform_btn1 = 0x7f060100;
		public static final int platform_btn2 = 0x7f060101;
		public static final int platform_btn3 = 0x7f060102;
		public static final int platform_btn4 = 0x7f060103;
		public static final int platform_btn5 = 0x7f060104;
		public static final int popup_cancel = 0x7f0600ed;
		public static final int popup_confirm = 0x7f0600ec;
		public static final int popup_title = 0x7f0600eb;
		public static final int popupwindow_ccbf_menu_exit = 0x7f0600e8;
		public static final int popupwindow_ccbf_menu_generate_by_hanzi = 0x7f0600e9;
		public static final int popupwindow_ccbf_menu_generate_by_image = 0x7f0600ea;
		public static final int popupwindow_eidt_delete_btn = 0x7f0600f0;
		public static final int popupwindow_user_avatar = 0x7f0600ee;
		public static final int popupwindow_user_name = 0x7f0600ef;
		public static final int preview_background_ay_back = 0x7f060077;
		public static final int preview_background_ay_cancel = 0x7f060079;
		public static final int preview_background_ay_generate = 0x7f06007a;
		public static final int preview_background_ay_surfaceview = 0x7f060078;
		public static final int preview_template_ay_back = 0x7f06007b;
		public static final int preview_template_ay_can_hold = 0x7f06007f;
		public static final int preview_template_ay_cancel = 0x7f060083;
		public static final int preview_template_ay_creat_time = 0x7f060082;
		public static final int preview_template_ay_creator = 0x7f060081;
		public static final int preview_template_ay_creator_and_time = 0x7f060080;
		public static final int preview_template_ay_generate = 0x7f060084;
		public static final int preview_template_ay_space_size = 0x7f06007e;
		public static final int preview_template_ay_surfaceview = 0x7f06007d;
		public static final int preview_template_ay_surfaceview_parent = 0x7f06007c;
		public static final int progress_bar_parent = 0x7f06018d;
		public static final int progress_frame = 0x7f060113;
		public static final int promoter_frame = 0x7f060112;
		public static final int pullDownFromTop = 0x7f060005;
		public static final int pullFromEnd = 0x7f060002;
		public static final int pullFromStart = 0x7f060001;
		public static final int pullUpFromBottom = 0x7f060006;
		public static final int pull_to_refresh_image = 0x7f0600f5;
		public static final int pull_to_refresh_progress = 0x7f0600f6;
		public static final int pull_to_refresh_sub_text = 0x7f0600f8;
		public static final int pull_to_refresh_text = 0x7f0600f7;
		public static final int pull_to_refresh_updated_at = 0x7f0601a5;
		public static final int right = 0x7f06000d;
		public static final int rightToLeft = 0x7f060014;
		public static final int rotate = 0x7f060007;
		public static final int screen_snapshot_imageview = 0x7f0600f9;
		public static final int scrollview = 0x7f06000b;
		public static final int scrshot_previewImg = 0x7f0600fa;
		public static final int search_text = 0x7f060160;
		public static final int seat_column = 0x7f06003f;
		public static final int seat_row = 0x7f06003e;
		public static final int seat_view = 0x7f060040;
		public static final int section = 0x7f06015d;
		public static final int selected_view = 0x7f060010;
		public static final int sendBtn = 0x7f060105;
		public static final int set_image_ay1 = 0x7f060085;
		public static final int set_image_ay1_bottom = 0x7f060087;
		public static final int set_image_ay1_cancel = 0x7f06008c;
		public static final int set_image_ay1_confirm = 0x7f06008b;
		public static final int set_image_ay1_content = 0x7f060086;
		public static final int set_image_ay1_popup_nextpage = 0x7f060089;
		public static final int set_image_ay1_show_iamge = 0x7f060088;
		public static final int set_image_ay1_username = 0x7f06008a;
		public static final int set_image_ay2 = 0x7f06008d;
		public static final int set_image_ay2_camera = 0x7f06008e;
		public static final int set_image_ay2_cancel = 0x7f060090;
		public static final int set_image_ay2_photo_album = 0x7f06008f;
		public static final int set_image_ay3 = 0x7f060091;
		public static final int set_image_ay3_cancel = 0x7f060093;
		public static final int set_image_ay3_cropview = 0x7f060092;
		public static final int set_image_ay3_save = 0x7f060094;
		public static final int setting_ay_back = 0x7f060095;
		public static final int setting_ay_clear_image = 0x7f060096;
		public static final int setting_ay_clear_poster = 0x7f060097;
		public static final int setting_ay_show_guide = 0x7f060098;
		public static final int setting_ay_tuichu = 0x7f060099;
		public static final int share_ay_cancel = 0x7f0600cc;
		public static final int share_ay_invite_bar_neck = 0x7f0600c5;
		public static final int share_ay_pengyouquan = 0x7f0600c8;
		public static final int share_ay_qq = 0x7f0600cb;
		public static final int share_ay_qzone = 0x7f0600c9;
		public static final int share_ay_weibo = 0x7f0600ca;
		public static final int share_ay_weixin = 0x7f0600c7;
		public static final int share_ay_wenzi_invite = 0x7f0600c6;
		public static final int slideBar = 0x7f060162;
		public static final int slidingmenumain = 0x7f060110;
		public static final int status_msg = 0x7f060114;
		public static final int third_party_log_in_ay_qq = 0x7f06009b;
		public static final int third_party_log_in_ay_weibo = 0x7f06009a;
		public static final int third_party_log_in_ay_weixin = 0x7f06009c;
		public static final int tishi_refresh = 0x7f060032;
		public static final int title = 0x7f06015e;
		public static final int toolbar_layout = 0x7f0600fb;
		public static final int topDown = 0x7f060011;
		public static final int umeng_common_icon_view = 0x7f060124;
		public static final int umeng_common_notification = 0x7f060128;
		public static final int umeng_common_notification_controller = 0x7f060125;
		public static final int umeng_common_progress_bar = 0x7f06012b;
		public static final int umeng_common_progress_text = 0x7f06012a;
		public static final int umeng_common_rich_notification_cancel = 0x7f060127;
		public static final int umeng_common_rich_notification_continue = 0x7f060126;
		public static final int umeng_common_title = 0x7f060129;
		public static final int umeng_fb_audio_dialog_count_down_tag_tv = 0x7f060130;
		public static final int umeng_fb_audio_dialog_count_down_tv = 0x7f06012e;
		public static final int umeng_fb_audio_dialog_count_tv = 0x7f06012f;
		public static final int umeng_fb_audio_dialog_layout = 0x7f06012d;
		public static final int umeng_fb_contact_spinner = 0x7f06013a;
		public static final int umeng_fb_contact_title = 0x7f060131;
		public static final int umeng_fb_container = 0x7f06012c;
		public static final int umeng_fb_image_detail_imageview = 0x7f060136;
		public static final int umeng_fb_input_layout = 0x7f060137;
		public static final int umeng_fb_keyboard_tag_btn = 0x7f060141;
		public static final int umeng_fb_plus_btn = 0x7f06013e;
		public static final int umeng_fb_record_btn = 0x7f060142;
		public static final int umeng_fb_record_tag_btn = 0x7f06013d;
		public static final int umeng_fb_reply_audio_duration = 0x7f060146;
		public static final int umeng_fb_reply_audio_layout = 0x7f060144;
		public static final int umeng_fb_reply_audio_play_anim = 0x7f060145;
		public static final int umeng_fb_reply_content = 0x7f060149;
		public static final int umeng_fb_reply_content_layout = 0x7f060143;
		public static final int umeng_fb_reply_date = 0x7f060147;
		public static final int umeng_fb_reply_image = 0x7f06014a;
		public static final int umeng_fb_reply_item_view_line = 0x7f060139;
		public static final int umeng_fb_reply_item_view_tag = 0x7f060138;
		public static final int umeng_fb_reply_list = 0x7f060135;
		public static final int umeng_fb_resend = 0x7f060148;
		public static final int umeng_fb_send_btn = 0x7f06013b;
		public static final int umeng_fb_send_content = 0x7f06013c;
		public static final int umeng_fb_send_layout = 0x7f060133;
		public static final int umeng_fb_spinnerTarget = 0x7f060132;
		public static final int umeng_fb_swipe_container = 0x7f060134;
		public static final int umeng_fb_welcome_info = 0x7f06014b;
		public static final int umeng_feedback_ay_back = 0x7f06009d;
		public static final int umeng_socialize_action_comment_im = 0x7f06014e;
		public static final int umeng_socialize_action_comment_tv = 0x7f06014f;
		public static final int umeng_socialize_action_like_tv = 0x7f060153;
		public static final int umeng_socialize_action_pv_im = 0x7f06015b;
		public static final int umeng_socialize_action_pv_tv = 0x7f06015c;
		public static final int umeng_socialize_action_share_im = 0x7f060156;
		public static final int umeng_socialize_action_share_tv = 0x7f060157;
		public static final int umeng_socialize_action_user_center_im = 0x7f060159;
		public static final int umeng_socialize_action_user_center_tv = 0x7f06015a;
		public static final int umeng_socialize_alert_body = 0x7f060165;
		public static final int umeng_socialize_alert_button = 0x7f060167;
		public static final int umeng_socialize_alert_footer = 0x7f060166;
		public static final int umeng_socialize_avatar_imv = 0x7f06011b;
		public static final int umeng_socialize_bind_cancel = 0x7f06016e;
		public static final int umeng_socialize_bind_douban = 0x7f06016c;
		public static final int umeng_socialize_bind_no_tip = 0x7f06016d;
		public static final int umeng_socialize_bind_qzone = 0x7f060168;
		public static final int umeng_socialize_bind_renren = 0x7f06016b;
		public static final int umeng_socialize_bind_sina = 0x7f06016a;
		public static final int umeng_socialize_bind_tel = 0x7f060169;
		public static final int umeng_socialize_comment_avatar = 0x7f060171;
		public static final int umeng_socialize_comment_bt = 0x7f06014d;
		public static final int umeng_socialize_comment_item = 0x7f06016f;
		public static final int umeng_socialize_comment_item_content = 0x7f060173;
		public static final int umeng_socialize_comment_item_has_location = 0x7f060175;
		public static final int umeng_socialize_comment_item_name = 0x7f060172;
		public static final int umeng_socialize_comment_item_profile_gp = 0x7f060170;
		public static final int umeng_socialize_comment_item_time = 0x7f060174;
		public static final int umeng_socialize_comment_list = 0x7f06017f;
		public static final int umeng_socialize_comment_list_progress = 0x7f060180;
		public static final int umeng_socialize_comment_more_root = 0x7f060179;
		public static final int umeng_socialize_comment_write = 0x7f06017e;
		public static final int umeng_socialize_content = 0x7f06017a;
		public static final int umeng_socialize_divider = 0x7f0601bf;
		public static final int umeng_socialize_first_area = 0x7f060185;
		public static final int umeng_socialize_first_area_title = 0x7f060184;
		public static final int umeng_socialize_follow = 0x7f06018a;
		public static final int umeng_socialize_follow_check = 0x7f06018b;
		public static final int umeng_socialize_follow_layout = 0x7f06019c;
		public static final int umeng_socialize_full_alert_dialog_divider = 0x7f060188;
		public static final int umeng_socialize_full_alert_dialog_item_icon = 0x7f06011d;
		public static final int umeng_socialize_full_alert_dialog_item_status = 0x7f06011f;
		public static final int umeng_socialize_full_alert_dialog_item_text = 0x7f06011e;
		public static final int umeng_socialize_funcation_area = 0x7f06014c;
		public static final int umeng_socialize_ic = 0x7f0601b3;
		public static final int umeng_socialize_icon = 0x7f0601bc;
		public static final int umeng_socialize_info = 0x7f060178;
		public static final int umeng_socialize_like_bt = 0x7f060150;
		public static final int umeng_socialize_like_bt_progress = 0x7f060154;
		public static final int umeng_socialize_like_bt_show = 0x7f060151;
		public static final int umeng_socialize_like_icon = 0x7f060152;
		public static final int umeng_socialize_line_edit = 0x7f06017d;
		public static final int umeng_socialize_line_serach = 0x7f06015f;
		public static final int umeng_socialize_list_fds = 0x7f060118;
		public static final int umeng_socialize_list_fds_root = 0x7f06011a;
		public static final int umeng_socialize_list_progress = 0x7f060119;
		public static final int umeng_socialize_list_recently_fds_root = 0x7f060117;
		public static final int umeng_socialize_load_error = 0x7f0601b1;
		public static final int umeng_socialize_location_ic = 0x7f060192;
		public static final int umeng_socialize_location_progressbar = 0x7f060193;
		public static final int umeng_socialize_loginAddr = 0x7f0601b8;
		public static final int umeng_socialize_loginButton = 0x7f0601b7;
		public static final int umeng_socialize_loginNm = 0x7f0601b5;
		public static final int umeng_socialize_login_switch = 0x7f0601b6;
		public static final int umeng_socialize_map = 0x7f060176;
		public static final int umeng_socialize_map_invisable = 0x7f060177;
		public static final int umeng_socialize_msg = 0x7f0601bd;
		public static final int umeng_socialize_pb = 0x7f06017c;
		public static final int umeng_socialize_platforms_lv = 0x7f060122;
		public static final int umeng_socialize_platforms_lv_second = 0x7f060123;
		public static final int umeng_socialize_post_comment_bottom_area = 0x7f06018f;
		public static final int umeng_socialize_post_comment_edittext = 0x7f060195;
		public static final int umeng_socialize_post_comment_fetch_img = 0x7f060196;
		public static final int umeng_socialize_post_comment_location = 0x7f060190;
		public static final int umeng_socialize_post_comment_previewImg = 0x7f060191;
		public static final int umeng_socialize_post_comment_titlebar = 0x7f06018e;
		public static final int umeng_socialize_post_cws_ic = 0x7f060197;
		public static final int umeng_socialize_post_cws_selected = 0x7f060198;
		public static final int umeng_socialize_post_fetch_image = 0x7f0601a4;
		public static final int umeng_socialize_post_ws_area = 0x7f060194;
		public static final int umeng_socialize_progress = 0x7f060163;
		public static final int umeng_socialize_second_area = 0x7f060187;
		public static final int umeng_socialize_second_area_title = 0x7f060186;
		public static final int umeng_socialize_share_area = 0x7f0601b9;
		public static final int umeng_socialize_share_at = 0x7f06019e;
		public static final int umeng_socialize_share_bottom_area = 0x7f06019b;
		public static final int umeng_socialize_share_bt = 0x7f060155;
		public static final int umeng_socialize_share_config_area = 0x7f0601bb;
		public static final int umeng_socialize_share_edittext = 0x7f0601a2;
		public static final int umeng_socialize_share_info = 0x7f060121;
		public static final int umeng_socialize_share_location = 0x7f06019d;
		public static final int umeng_socialize_share_previewImg = 0x7f06019f;
		public static final int umeng_socialize_share_previewImg_progressbar = 0x7f0601a1;
		public static final int umeng_socialize_share_previewImg_remove = 0x7f0601a0;
		public static final int umeng_socialize_share_root = 0x7f060199;
		public static final int umeng_socialize_share_titlebar = 0x7f06019a;
		public static final int umeng_socialize_share_tv = 0x7f0601ba;
		public static final int umeng_socialize_share_word_num = 0x7f0601a3;
		public static final int umeng_socialize_shareboard_image = 0x7f0601a6;
		public static final int umeng_socialize_shareboard_pltform_name = 0x7f0601a7;
		public static final int umeng_socialize_spinner_img = 0x7f0601a8;
		public static final int umeng_socialize_spinner_txt = 0x7f0601a9;
		public static final int umeng_socialize_switcher = 0x7f060116;
		public static final int umeng_socialize_text = 0x7f06017b;
		public static final int umeng_socialize_text_view = 0x7f06011c;
		public static final int umeng_socialize_tipinfo = 0x7f060164;
		public static final int umeng_socialize_title = 0x7f060120;
		public static final int umeng_socialize_title_bar_leftBt = 0x7f0601aa;
		public static final int umeng_socialize_title_bar_middleTv = 0x7f0601ab;
		public static final int umeng_socialize_title_bar_middle_tab = 0x7f0601ac;
		public static final int umeng_socialize_title_bar_rightBt = 0x7f0601af;
		public static final int umeng_socialize_title_bar_rightBt_progress = 0x7f0601b0;
		public static final int umeng_socialize_title_middle_left = 0x7f0601ad;
		public static final int umeng_socialize_title_middle_right = 0x7f0601ae;
		public static final int umeng_socialize_title_tv = 0x7f0601b4;
		public static final int umeng_socialize_titlebar = 0x7f060189;
		public static final int umeng_socialize_toggle = 0x7f0601be;
		public static final int umeng_socialize_ucenter_info = 0x7f0601b2;
		public static final int umeng_socialize_user_center_bt = 0x7f060158;
		public static final int umeng_update_content = 0x7f0601c3;
		public static final int umeng_update_frame = 0x7f0601c0;
		public static final int umeng_update_id_cancel = 0x7f0601c6;
		public static final int umeng_update_id_check = 0x7f0601c4;
		public static final int umeng_update_id_close = 0x7f0601c2;
		public static final int umeng_update_id_ignore = 0x7f0601c7;
		public static final int umeng_update_id_ok = 0x7f0601c5;
		public static final int umeng_update_wifi_indicator = 0x7f0601c1;
		public static final int umeng_xp_ScrollView = 0x7f060183;
		public static final int upload_bg_ay1 = 0x7f06009f;
		public static final int upload_bg_ay1_album = 0x7f0600a0;
		public static final int upload_bg_ay1_cancel = 0x7f0600a1;
		public static final int upload_bg_ay2 = 0x7f0600a2;
		public static final int upload_bg_ay2_cancel = 0x7f0600a4;
		public static final int upload_bg_ay2_cropview = 0x7f0600a3;
		public static final int upload_bg_ay2_save = 0x7f0600a5;
		public static final int webView = 0x7f06018c;
		public static final int webview = 0x7f06000a;
	}

	public static final class layout {
		public static final int activity_avatar_template_detail = 0x7f030000;
		public static final int activity_choose_bg = 0x7f030001;
		public static final int activity_choose_my_template = 0x7f030002;
		public static final int activity_choose_template = 0x7f030003;
		public static final int activity_custom_create_fb = 0x7f030004;
		public static final int activity_custom_template_size = 0x7f030005;
		public static final int activity_download_poster = 0x7f030006;
		public static final int activity_download_poster1 = 0x7f030007;
		public static final int activity_download_poster2 = 0x7f030008;
		public static final int activity_download_poster3 = 0x7f030009;
		public static final int activity_edit_template_avatar = 0x7f03000a;
		public static final int activity_edit_wenzi = 0x7f03000b;
		public static final int activity_facebook_list = 0x7f03000c;
		public static final int activity_guide = 0x7f03000d;
		public static final int activity_hanzi_create_fb = 0x7f03000e;
		public static final int activity_hanzi_create_fb1 = 0x7f03000f;
		public static final int activity_hanzi_create_fb2 = 0x7f030010;
		public static final int activity_loadscreen = 0x7f030011;
		public static final int activity_main = 0x7f030012;
		public static final int activity_preview_background = 0x7f030013;
		public static final int activity_preview_template = 0x7f030014;
		public static final int activity_set_image = 0x7f030015;
		public static final int activity_set_image1 = 0x7f030016;
		public static final int activity_set_image2 = 0x7f030017;
		public static final int activity_set_image3 = 0x7f030018;
		public static final int activity_setting = 0x7f030019;
		public static final int activity_share = 0x7f03001a;
		public static final int activity_third_party_log_in = 0x7f03001b;
		public static final int activity_umeng_feedback = 0x7f03001c;
		public static final int activity_upload_bg = 0x7f03001d;
		public static final int activity_upload_bg1 = 0x7f03001e;
		public static final int activity_upload_bg2 = 0x7f03001f;
		public static final int dialog_change_user_name = 0x7f030020;
		public static final int dialog_create_template = 0x7f030021;
		public static final int dialog_get_high_definition_poster = 0x7f030022;
		public static final int dialog_import_and_export = 0x7f030023;
		public static final int dialog_loading_frame = 0x7f030024;
		public static final int dialog_my_create_long_click = 0x7f030025;
		public static final int dialog_share_poster = 0x7f030026;
		public static final int dialog_upload_bg = 0x7f030027;
		public static final int dialog_wenzi_invite_confirm = 0x7f030028;
		public static final int include_share_link = 0x7f030029;
		public static final int item_choose_bg_gridview = 0x7f03002a;
		public static final int item_choose_my_template_gridview = 0x7f03002b;
		public static final int item_facebook_list = 0x7f03002c;
		public static final int listview_facebook_list = 0x7f03002d;
		public static final int pager_guide_ay1 = 0x7f03002e;
		public static final int pager_guide_ay2 = 0x7f03002f;
		public static final int pager_guide_ay3 = 0x7f030030;
		public static final int pager_guide_ay5 = 0x7f030031;
		public static final int popupwindow_ccbf_menu = 0x7f030032;
		public static final int popupwindow_edit_confirm_or_cancel = 0x7f030033;
		public static final int popupwindow_edit_delete_and_report = 0x7f030034;
		public static final int popupwindow_edit_plate = 0x7f030035;
		public static final int popupwindow_single_confirm = 0x7f030036;
		public static final int pull_to_refresh_header_horizontal = 0x7f030037;
		public static final int pull_to_refresh_header_vertical = 0x7f030038;
		public static final int radio_button = 0x7f030039;
		public static final int shake_umeng_socialize_scrshot_snapshot = 0x7f03003a;
		public static final int shake_umeng_socialize_share_dlg = 0x7f03003b;
		public static final int slidingmenu_activity_main = 0x7f03003c;
		public static final int slidingmenumain = 0x7f03003d;
		public static final int tb_munion_aditem = 0x7f03003e;
		public static final int tb_munion_adview = 0x7f03003f;
		public static final int umeng_bak_at_list = 0x7f030040;
		public static final int umeng_bak_at_list_item = 0x7f030041;
		public static final int umeng_bak_platform_item_simple = 0x7f030042;
		public static final int umeng_bak_platform_selector_dialog = 0x7f030043;
		public static final int umeng_common_download_notification = 0x7f030044;
		public static final int umeng_fb_activity_conversation = 0x7f030045;
		public static final int umeng_fb_audio_dialog = 0x7f030046;
		public static final int umeng_fb_contact = 0x7f030047;
		public static final int umeng_fb_contact_spinner = 0x7f030048;
		public static final int umeng_fb_fragment = 0x7f030049;
		public static final int umeng_fb_image_dialog = 0x7f03004a;
		public static final int umeng_fb_input_contact = 0x7f03004b;
		public static final int umeng_fb_input_conversation = 0x7f03004c;
		public static final int umeng_fb_input_conversation_audio = 0x7f03004d;
		public static final int umeng_fb_reply_item_audio = 0x7f03004e;
		public static final int umeng_fb_reply_item_image = 0x7f03004f;
		public static final int umeng_fb_reply_item_text = 0x7f030050;
		public static final int umeng_fb_welcome_item = 0x7f030051;
		public static final int umeng_socialize_actionbar = 0x7f030052;
		public static final int umeng_socialize_at_item = 0x7f030053;
		public static final int umeng_socialize_at_overlay = 0x7f030054;
		public static final int umeng_socialize_at_view = 0x7f030055;
		public static final int umeng_socialize_base_alert_dialog = 0x7f030056;
		public static final int umeng_socialize_base_alert_dialog_button = 0x7f030057;
		public static final int umeng_socialize_bind_select_dialog = 0x7f030058;
		public static final int umeng_socialize_comment_content = 0x7f030059;
		public static final int umeng_socialize_comment_detail = 0x7f03005a;
		public static final int umeng_socialize_comment_detail_nomap = 0x7f03005b;
		public static final int umeng_socialize_comment_item = 0x7f03005c;
		public static final int umeng_socialize_comment_more = 0x7f03005d;
		public static final int umeng_socialize_comment_view = 0x7f03005e;
		public static final int umeng_socialize_composer_header = 0x7f03005f;
		public static final int umeng_socialize_facebook_login_activity_layout = 0x7f030060;
		public static final int umeng_socialize_failed_load_page = 0x7f030061;
		public static final int umeng_socialize_full_alert_dialog = 0x7f030062;
		public static final int umeng_socialize_full_alert_dialog_item = 0x7f030063;
		public static final int umeng_socialize_full_curtain = 0x7f030064;
		public static final int umeng_socialize_oauth_dialog = 0x7f030065;
		public static final int umeng_socialize_post_comment = 0x7f030066;
		public static final int umeng_socialize_post_comment_platform = 0x7f030067;
		public static final int umeng_socialize_post_share = 0x7f030068;
		public static final int umeng_socialize_pull_to_refresh_header = 0x7f030069;
		public static final int umeng_socialize_shareboard_item = 0x7f03006a;
		public static final int umeng_socialize_simple_spinner_item = 0x7f03006b;
		public static final int umeng_socialize_titile_bar = 0x7f03006c;
		public static final int umeng_socialize_titile_bar_comment = 0x7f03006d;
		public static final int umeng_socialize_ucenter = 0x7f03006e;
		public static final int umeng_socialize_ucenter_platform_item = 0x7f03006f;
		public static final int umeng_update_dialog = 0x7f030070;
	}

	public static final class menu {

		public static final int main = 0x7f0c0000;
	}

	public static final class raw {
		public static final int shake_sound = 0x7f050000;
	}

	public static final class string {
		public static final int com_facebook_choose_friends = 0x7f080015;

		public static final int com_facebook_dialogloginactivity_ok_button = 0x7f080006;

		public static final int com_facebook_loginview_cancel_action = 0x7f08000c;

		public static final int com_facebook_loginview_log_in_button = 0x7f080008;

		public static final int com_facebook_loginview_log_out_action = 0x7f08000b;

		public static final int com_facebook_loginview_log_out_button = 0x7f080007;

		public static final int com_facebook_loginview_logged_in_as = 0x7f080009;

		public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f08000a;

		public static final int com_facebook_logo_content_description = 0x7f08000d;

		public static final int com_facebook_nearby = 0x7f080016;

		public static final int com_facebook_placepicker_subtitle_catetory_only_format = 0x7f080012;

		public static final int com_facebook_placepicker_subtitle_format = 0x7f080011;

		public static final int com_facebook_placepicker_subtitle_were_here_only_format = 0x7f080013;

		public static final int com_facebook_requesterror_password_changed = 0x7f08001b;

		public static final int com_facebook_requesterror_permissions = 0x7f08001d;

		public static final int com_facebook_requesterror_reconnect = 0x7f08001c;

		public static final int com_facebook_requesterror_relogin = 0x7f08001a;

		public static final int com_facebook_requesterror_web_login = 0x7f080019;

		public static final int com_facebook_usersettingsfragment_log_in_button = 0x7f08000e;
		
		public static final int com_facebook_usersettingsfragment_logged_in = 0x7f08000f;

		public static final int com_facebook_usersettingsfragment_not_logged_in = 0x7f080010;

		public static final int line_showword = 0x7f080029;
		public static final int change_nick_name = 0x7f080084;
		public static final int app_name = 0x7f080078;
		public static final int hello_world = 0x7f080079;
		public static final int action_settings = 0x7f08007a;

		public static final int default_facebook_title = 0x7f08007b;

		public static final int default_facebook_describe = 0x7f08007c;

		public static final int get_high_definition_poster1 = 0x7f08007d;

		public static final int get_high_definition_poster2 = 0x7f08007e;

		public static final int get_high_definition_poster3 = 0x7f08007f;

		public static final int get_high_definition_poster4 = 0x7f080080;

		public static final int share_wenan_describe = 0x7f080096;
		public static final int main_ay_sliding_qgzs1 = 0x7f080082;
		public static final int main_ay_sliding_qgzs2 = 0x7f080083;
		public static final int dialog_wenzi_invite1 = 0x7f080081;
		public static final int upload_bg1 = 0x7f080099;
		public static final int share_wenan_title = 0x7f080094;
		public static final int umeng_fb_contact_save = 0x7f0800bb;
		public static final int share_wenan_weibo_describe = 0x7f080095;
		public static final int detail_ay_defalut_id = 0x7f080098;
		public static final int dialog_create_template_content = 0x7f08009a;
		public static final int dialog_create_template_content1 = 0x7f08009b;
		public static final int dialog_create_template_title = 0x7f08009c;
		public static final int dialog_create_template_title1 = 0x7f08009d;
		public static final int dialog_import_and_export_hint = 0x7f08009e;
		public static final int share_wenan_weibo_poster = 0x7f080097;
		public static final int main_ay_join_empty = 0x7f080085;
		public static final int main_ay_join_not_find = 0x7f080086;
		public static final int do_not_have_network = 0x7f080087;
		public static final int do_not_have_network1 = 0x7f080088;
		public static final int server_have_problem = 0x7f080089;
		public static final int unkown_mistake_server = 0x7f080090;
		public static final int already_add_hole = 0x7f080091;
		public static final int already_finish_part = 0x7f080092;
		public static final int can_not_save_in_album = 0x7f080093;
		public static final int edit_template_yangyuanbiao = 0x7f08008d;
		public static final int facebook_list_empty_finish = 0x7f08008e;
		public static final int facebook_list_empty_join = 0x7f08008f;
		public static final int tb_munion_tip_download_prefix = 0x7f08009f;
		public static final int umeng_common_network_break_alert = 0x7f0800a9;
		public static final int umeng_common_info_interrupt = 0x7f0800a1;
		public static final int umeng_common_action_info_exist = 0x7f0800a0;
		public static final int umeng_common_action_pause = 0x7f0800a2;
		public static final int umeng_fb_reply_content_default = 0x7f0800b6;
		public static final int umeng_common_action_continue = 0x7f0800a3;
		public static final int umeng_common_download_notification_prefix = 0x7f0800a5;
		public static final int umeng_common_pause_notification_prefix = 0x7f0800a6;
		public static final int umeng_common_start_download_notification = 0x7f0800a7;
		public static final int umeng_fb_notification_ticker_text = 0x7f0800b7;
		public static final int umeng_fb_notification_content_formatter_single_msg = 0x7f0800b8;
		public static final int umeng_common_start_patch_notification = 0x7f0800a8;
		public static final int umeng_fb_notification_content_formatter_multiple_msg = 0x7f0800b9;
		public static final int umeng_common_patch_finish = 0x7f0800ac;
		public static final int umeng_common_download_failed = 0x7f0800aa;
		public static final int umeng_common_download_finish = 0x7f0800ab;
		public static final int umeng_common_silent_download_finish = 0x7f0800ad;
		public static final int umeng_common_icon = 0x7f0800ae;
		public static final int umeng_fb_feedback = 0x7f0800ba;
		public static final int umeng_fb_time_right_now = 0x7f0800bc;
		public static final int umeng_fb_time_minutes_ago = 0x7f0800bd;
		public static final int umeng_fb_time_this_year_format = 0x7f0800be;
		public static final int umeng_fb_time_pre_year_format = 0x7f0800bf;
		public static final int umeng_fb_contact_email = 0x7f0800c1;
		public static final int umeng_fb_contact_phone = 0x7f0800c2;
		public static final int umeng_fb_contact_other = 0x7f0800c3;
		public static final int umeng_fb_send_fail = 0x7f0800c4;
		public static final int umeng_fb_sending = 0x7f0800c5;
		public static final int umeng_fb_contact_qq = 0x7f0800c0;
		public static final int umeng_fb_contact_key_qq = 0x7f0800c6;
		public static final int umeng_fb_contact_key_email = 0x7f0800c7;
		public static final int umeng_fb_contact_key_phone = 0x7f0800c8;
		public static final int umeng_fb_contact_key_other = 0x7f0800c9;
		public static final int umeng_fb_press_speech = 0x7f0800ca;
		public static final int umeng_fb_release_send = 0x7f0800cb;
		public static final int umeng_fb_release_cancel = 0x7f0800cc;
		public static final int umeng_fb_slide_up_cancel = 0x7f0800cd;
		public static final int umeng_fb_count_down = 0x7f0800cf;
		public static final int umeng_fb_record_time_short = 0x7f0800ce;
		public static final int umeng_fb_record_fail = 0x7f0800d0;
		public static final int umeng_fb_no_record_permission = 0x7f0800d1;
		public static final int umeng_fb_please_select_picture = 0x7f0800d2;
		public static final int umeng_socialize_text_add_custom_platform = 0x7f080063;
		public static final int UMAppUpdate = 0x7f0800db;
		public static final int UMBreak_Network = 0x7f0800d3;
		public static final int UMDialog_InstallAPK = 0x7f0800df;
		public static final int UMGprsCondition = 0x7f0800d9;
		public static final int UMIgnore = 0x7f0800dd;
		public static final int UMNewVersion = 0x7f0800d5;
		public static final int UMNotNow = 0x7f0800dc;
		public static final int UMTargetSize = 0x7f0800d8;
		public static final int UMToast_IsUpdating = 0x7f0800de;
		public static final int UMUpdateCheck = 0x7f0800e0;
		public static final int UMUpdateContent = 0x7f0800d6;
		public static final int UMUpdateNow = 0x7f0800da;
		public static final int UMUpdateSize = 0x7f0800d7;
		public static final int UMUpdateTitle = 0x7f0800d4;
		public static final int com_facebook_internet_permission_error_message = 0x7f080018;
		public static final int com_facebook_internet_permission_error_title = 0x7f080017;
		public static final int com_facebook_loading = 0x7f08006b;
		public static final int com_facebook_picker_done_button_text = 0x7f080014;
		public static final int eidt_shuoming_describe_empty = 0x7f08008b;
		public static final int eidt_shuoming_qq_empty = 0x7f08008c;
		public static final int eidt_shuoming_title_empty = 0x7f08008a;
		public static final int flickr_content = 0x7f080020;
		public static final int flickr_no_client = 0x7f08001f;
		public static final int flickr_no_content = 0x7f080021;
		public static final int flickr_showword = 0x7f08001e;
		public static final int kakao_content = 0x7f080024;
		public static final int kakao_no_client = 0x7f080023;
		public static final int kakao_no_content = 0x7f080025;
		public static final int kakao_showword = 0x7f080022;
		public static final int line_content = 0x7f08002b;
		public static final int line_no_client = 0x7f08002a;
		public static final int line_no_content = 0x7f08002c;
		public static final int linkedin_content = 0x7f08002f;
		public static final int linkedin_no_client = 0x7f08002e;
		public static final int linkedin_showword = 0x7f08002d;
		public static final int pocket_content = 0x7f080032;
		public static final int pocket_no_client = 0x7f080031;
		public static final int pocket_showword = 0x7f080030;
		public static final int pull_to_refresh_from_bottom_pull_label = 0x7f080003;
		public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f080005;
		public static final int pull_to_refresh_from_bottom_release_label = 0x7f080004;
		public static final int pull_to_refresh_pull_label = 0x7f080000;
		public static final int pull_to_refresh_refreshing_label = 0x7f080002;
		public static final int pull_to_refresh_release_label = 0x7f080001;
		public static final int pull_to_refresh_tap_label = 0x7f080033;
		public static final int tumblr_content = 0x7f08006e;
		public static final int tumblr_no_client = 0x7f08006d;
		public static final int tumblr_no_content = 0x7f08006f;
		public static final int tumblr_showword = 0x7f08006c;
		public static final int umeng_common_action_cancel = 0x7f0800a4;
		public static final int umeng_example_home_btn_plus = 0x7f080064;
		public static final int umeng_fb_back = 0x7f0800b0;
		public static final int umeng_fb_change_contact_title = 0x7f0800b3;
		public static final int umeng_fb_contact_info = 0x7f0800b4;
		public static final int umeng_fb_contact_info_hint = 0x7f0800af;
		public static final int umeng_fb_send = 0x7f0800b5;
		public static final int umeng_fb_title = 0x7f0800b1;
		public static final int umeng_fb_write_contact_title = 0x7f0800b2;
		public static final int umeng_socialize_back = 0x7f080037;
		public static final int umeng_socialize_cancel_btn_str = 0x7f080067;
		public static final int umeng_socialize_comment = 0x7f080035;
		public static final int umeng_socialize_comment_detail = 0x7f080036;
		public static final int umeng_socialize_content_hint = 0x7f080066;
		public static final int umeng_socialize_friends = 0x7f080039;
		public static final int umeng_socialize_img_des = 0x7f080069;
		public static final int umeng_socialize_laiwang_default_content = 0x7f080028;
		public static final int umeng_socialize_login = 0x7f080044;
		public static final int umeng_socialize_login_qq = 0x7f080043;
		public static final int umeng_socialize_msg_hor = 0x7f08003f;
		public static final int umeng_socialize_msg_min = 0x7f08003e;
		public static final int umeng_socialize_msg_sec = 0x7f08003d;
		public static final int umeng_socialize_near_At = 0x7f080038;
		public static final int umeng_socialize_network_break_alert = 0x7f080034;
		public static final int umeng_socialize_send = 0x7f08003a;
		public static final int umeng_socialize_send_btn_str = 0x7f080068;
		public static final int umeng_socialize_share = 0x7f08006a;
		public static final int umeng_socialize_share_content = 0x7f080042;
		public static final int umeng_socialize_text_authorize = 0x7f080046;
		public static final int umeng_socialize_text_choose_account = 0x7f080045;
		public static final int umeng_socialize_text_comment_hint = 0x7f08004a;
		public static final int umeng_socialize_text_douban_key = 0x7f080060;
		public static final int umeng_socialize_text_friend_list = 0x7f08004b;
		public static final int umeng_socialize_text_laiwang_dynamic_key = 0x7f080027;
		public static final int umeng_socialize_text_laiwang_key = 0x7f080026;
		public static final int umeng_socialize_text_loading_message = 0x7f08005a;
		public static final int umeng_socialize_text_login_fail = 0x7f080049;
		public static final int umeng_socialize_text_qq_key = 0x7f08005d;
		public static final int umeng_socialize_text_qq_zone_key = 0x7f08005e;
		public static final int umeng_socialize_text_renren_key = 0x7f08005f;
		public static final int umeng_socialize_text_sina_key = 0x7f08005c;
		public static final int umeng_socialize_text_tencent_key = 0x7f08005b;
		public static final int umeng_socialize_text_tencent_no_connection = 0x7f08004d;
		public static final int umeng_socialize_text_tencent_no_install = 0x7f080050;
		public static final int umeng_socialize_text_tencent_oauth_login_fail = 0x7f08004e;
		public static final int umeng_socialize_text_tencent_version_no_match = 0x7f08004f;
		public static final int umeng_socialize_text_ucenter = 0x7f080048;
		public static final int umeng_socialize_text_unauthorize = 0x7f080047;
		public static final int umeng_socialize_text_visitor = 0x7f08004c;
		public static final int umeng_socialize_text_waitting = 0x7f080051;
		public static final int umeng_socialize_text_waitting_message = 0x7f080059;
		public static final int umeng_socialize_text_waitting_qq = 0x7f080056;
		public static final int umeng_socialize_text_waitting_qzone = 0x7f080057;
		public static final int umeng_socialize_text_waitting_redirect = 0x7f080058;
		public static final int umeng_socialize_text_waitting_share = 0x7f080065;
		public static final int umeng_socialize_text_waitting_weixin = 0x7f080052;
		public static final int umeng_socialize_text_waitting_weixin_circle = 0x7f080053;
		public static final int umeng_socialize_text_waitting_yixin = 0x7f080054;
		public static final int umeng_socialize_text_waitting_yixin_circle = 0x7f080055;
		public static final int umeng_socialize_text_weixin_circle_key = 0x7f080062;
		public static final int umeng_socialize_text_weixin_key = 0x7f080061;
		public static final int umeng_socialize_tip_blacklist = 0x7f08003b;
		public static final int umeng_socialize_tip_loginfailed = 0x7f08003c;
		public static final int umeng_socialize_ucenter_login_title_guide = 0x7f080040;
		public static final int umeng_socialize_ucenter_login_title_platform = 0x7f080041;
		public static final int whatsapp_content = 0x7f080072;
		public static final int whatsapp_no_client = 0x7f080071;
		public static final int whatsapp_no_content = 0x7f080073;
		public static final int whatsapp_showword = 0x7f080070;
		public static final int ynote_content = 0x7f080076;
		public static final int ynote_no_client = 0x7f080075;
		public static final int ynote_no_content = 0x7f080077;
		public static final int ynote_showword = 0x7f080074;

	}

	public static final class style {

		public static final int AppBaseTheme = 0x7f090013;

		public static final int AppTheme = 0x7f090014;
		public static final int Dialog_Fullscreen = 0x7f090004;
		public static final int GeneralCustomDialog = 0x7f090017;
		public static final int Notitle_Fullscreen = 0x7f090005;
		public static final int PopupWindowStyle1 = 0x7f090015;
		public static final int PopupWindowStyle2 = 0x7f090016;
		public static final int Theme_UMDefault = 0x7f09000f;
		public static final int Theme_UMDialog = 0x7f09000e;
		public static final int lan_DialogWindowAnim = 0x7f090001;
		public static final int notitleDialog = 0x7f090003;
		public static final int scrshot_dlg_style = 0x7f090000;
		public static final int snapshotDialogWindowAnim = 0x7f090002;
		public static final int titleCenterStyle = 0x7f090018;
		public static final int umeng_fb_image_dialog_anim = 0x7f09001a;
		public static final int umeng_fb_speech_dialog_style = 0x7f090019;
		public static final int umeng_socialize_action_bar_item_im = 0x7f090007;
		public static final int umeng_socialize_action_bar_item_tv = 0x7f090008;
		public static final int umeng_socialize_action_bar_itemlayout = 0x7f090006;
		public static final int umeng_socialize_dialog_anim_fade = 0x7f09000c;
		public static final int umeng_socialize_dialog_animations = 0x7f09000b;
		public static final int umeng_socialize_divider = 0x7f090010;
		public static final int umeng_socialize_edit_padding = 0x7f090012;
		public static final int umeng_socialize_list_item = 0x7f090011;
		public static final int umeng_socialize_popup_dialog = 0x7f09000a;
		public static final int umeng_socialize_popup_dialog_anim = 0x7f090009;
		public static final int umeng_socialize_shareboard_animation = 0x7f09000d;
	}

	public static final class styleable {

		public static final int SlidingDrawer[] = { 0x7f010027, 0x7f010028,
				0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d };

		public static final int SlidingDrawer_allowSingleTap = 5;

		public static final int SlidingDrawer_animateOnClick = 6;

		public static final int SlidingDrawer_collapsedOffset = 3;

		public static final int SlidingDrawer_content = 1;

		public static final int SlidingDrawer_expandedOffset = 4;

		public static final int SlidingDrawer_handle = 0;

		public static final int SlidingDrawer_orientation = 2;

		public static final int[] SlidingMenu = { 0x7f010013, 0x7f010014,
				0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019,
				0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d,
				0x7f01001e, 0x7f01001f, 0x7f010020 };

		public static final int SlidingMenu_behindOffset = 3;

		public static final int SlidingMenu_behindScrollScale = 5;

		public static final int SlidingMenu_behindWidth = 4;

		public static final int SlidingMenu_fadeDegree = 11;

		public static final int SlidingMenu_fadeEnabled = 10;

		public static final int SlidingMenu_mode = 0;

		public static final int SlidingMenu_selectorDrawable = 13;

		public static final int SlidingMenu_selectorEnabled = 12;
		public static final int SlidingMenu_shadowDrawable = 8;
		public static final int SlidingMenu_shadowWidth = 9;

		public static final int SlidingMenu_touchModeAbove = 6;
		public static final int SlidingMenu_touchModeBehind = 7;
		public static final int SlidingMenu_viewAbove = 1;
		public static final int SlidingMenu_viewBehind = 2;
		public static final int[] CircleImageView = { 0x7f010024, 0x7f010025,
				0x7f010026 };

		public static final int CircleImageView_border_color = 1;

		public static final int CircleImageView_border_overlay = 2;

		public static final int CircleImageView_border_width = 0;

		public static final int[] WqzAttrs = { 0x7f010021, 0x7f010022, 0x7f010023 };

		public static final int WqzAttrs_showRoundImage = 1;
		public static final int WqzAttrs_showTopTwoCorner = 0;
		public static final int WqzAttrs_widthShuoLeSuan = 2;

		public static final int[] PullToRefresh = { 0x7f010000, 0x7f010001,
				0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006,
				0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a,
				0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e,
				0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012 };

		public static final int PullToRefresh_ptrAnimationStyle = 12;
		public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
		public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
		public static final int PullToRefresh_ptrShowIndicator = 5;
		
		public static final int PullToRefresh_ptrHeaderBackground = 1;

		public static final int PullToRefresh_ptrHeaderTextColor = 2;

		public static final int PullToRefresh_ptrHeaderSubTextColor = 3;

		public static final int PullToRefresh_ptrMode = 4;

		public static final int PullToRefresh_ptrDrawable = 6;

		public static final int PullToRefresh_ptrDrawableStart = 7;

		public static final int PullToRefresh_ptrDrawableEnd = 8;

		public static final int PullToRefresh_ptrOverScroll = 9;

		public static final int PullToRefresh_ptrHeaderTextAppearance = 10;

		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;

		public static final int PullToRefresh_ptrDrawableTop = 17;

		public static final int PullToRefresh_ptrDrawableBottom = 18;

		public static final int PullToRefresh_ptrAdapterViewBackground = 16;
	}
}
