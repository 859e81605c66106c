package com.brireren.sdk;

public final class R {
	private R() {
	}
	
	public static final class color {
		private color() {
		}
		
		public static final int xm_color_black_transparent = 0x7f010000;
		public static final int xm_color_blue = 0x7f010001;
		public static final int xm_color_hint_bg = 0x7f010002;
		public static final int xm_color_origin = 0x7f010003;
		public static final int xm_color_text = 0x7f010004;
		public static final int xm_color_text_hint = 0x7f010005;
		public static final int xm_color_transparent = 0x7f010006;
		public static final int xm_color_white = 0x7f010007;
		public static final int xm_color_yellow_light = 0x7f010008;
	}
	
	public static final class drawable {
		private drawable() {
		}
		
		public static final int xm_animated_loading = 0x7f020000;
		public static final int xm_icon_account = 0x7f020001;
		public static final int xm_icon_arrow_bottom = 0x7f020002;
		public static final int xm_icon_arrow_top = 0x7f020003;
		public static final int xm_icon_back = 0x7f020004;
		public static final int xm_icon_circle_back = 0x7f020005;
		public static final int xm_icon_exit = 0x7f020006;
		public static final int xm_icon_float_left = 0x7f020007;
		public static final int xm_icon_float_left_60 = 0x7f020008;
		public static final int xm_icon_float_right = 0x7f020009;
		public static final int xm_icon_float_right_60 = 0x7f02000a;
		public static final int xm_icon_loading = 0x7f02000b;
		public static final int xm_icon_lock = 0x7f02000c;
		public static final int xm_icon_login_account = 0x7f02000d;
		public static final int xm_icon_login_quick = 0x7f02000e;
		public static final int xm_icon_logout = 0x7f02000f;
		public static final int xm_icon_pay_alipay = 0x7f020010;
		public static final int xm_icon_pay_wechat = 0x7f020011;
		public static final int xm_icon_phone = 0x7f020012;
		public static final int xm_icon_return = 0x7f020013;
		public static final int xm_shape_corners_blue = 0x7f020014;
		public static final int xm_shape_corners_gray = 0x7f020015;
		public static final int xm_shape_corners_origin = 0x7f020016;
		public static final int xm_shape_corners_transparent = 0x7f020017;
		public static final int xm_shape_corners_transparent_left = 0x7f020018;
		public static final int xm_shape_corners_transparent_right = 0x7f020019;
		public static final int xm_shape_gradient = 0x7f02001a;
	}
	
	public static final class id {
		private id() {
		}
		
		public static final int tv_xm_loading_msg = 0x7f03000b;
		public static final int xm_edit_account = 0x7f03000c;
		public static final int xm_edit_code = 0x7f03000d;
		public static final int xm_edit_password = 0x7f03000e;
		public static final int xm_edit_phone = 0x7f03000f;
		public static final int xm_img_back = 0x7f030010;
		public static final int xm_img_dialog_item = 0x7f030011;
		public static final int xm_img_float_left = 0x7f030012;
		public static final int xm_img_float_logo_bg_left = 0x7f030013;
		public static final int xm_img_float_logo_bg_right = 0x7f030014;
		public static final int xm_img_float_menu = 0x7f030015;
		public static final int xm_img_float_right = 0x7f030016;
		public static final int xm_img_more_account = 0x7f030017;
		public static final int xm_lv_account_pop = 0x7f030018;
		public static final int xm_ly_dialog_left = 0x7f030019;
		public static final int xm_ly_dialog_right = 0x7f03001a;
		public static final int xm_ly_float_menu = 0x7f03001b;
		public static final int xm_recycler_float_menu = 0x7f03001c;
		public static final int xm_tv_back = 0x7f03001d;
		public static final int xm_tv_binding = 0x7f03001e;
		public static final int xm_tv_dialog_item = 0x7f03001f;
		public static final int xm_tv_float_account = 0x7f030020;
		public static final int xm_tv_float_account_binding_phone = 0x7f030021;
		public static final int xm_tv_float_account_forget_password = 0x7f030022;
		public static final int xm_tv_float_menu = 0x7f030023;
		public static final int xm_tv_forget_password = 0x7f030024;
		public static final int xm_tv_login = 0x7f030025;
		public static final int xm_tv_register = 0x7f030026;
		public static final int xm_tv_reset = 0x7f030027;
		public static final int xm_tv_send_code = 0x7f030028;
		public static final int xm_tv_title = 0x7f030029;
	}
	
	public static final class layout {
		private layout() {
		}
		
		public static final int xm_activity_pay = 0x7f040001;
		public static final int xm_adapter_float_menu = 0x7f040002;
		public static final int xm_dialog_binding_phone = 0x7f040003;
		public static final int xm_dialog_common = 0x7f040004;
		public static final int xm_dialog_float_account = 0x7f040005;
		public static final int xm_dialog_forget_password = 0x7f040006;
		public static final int xm_dialog_loading = 0x7f040007;
		public static final int xm_dialog_login_account = 0x7f040008;
		public static final int xm_item_account = 0x7f040009;
		public static final int xm_item_dialog_common = 0x7f04000a;
		public static final int xm_item_title = 0x7f04000b;
		public static final int xm_view_float = 0x7f04000c;
		public static final int xm_view_float_menu = 0x7f04000d;
		public static final int xm_view_pop_account = 0x7f04000e;
	}
	
	public static final class style {
		private style() {
		}
		
		public static final int xm_style_dialog = 0x7f070000;
	}
	
	public static final class xml {
		private xml() {
		}
		
		public static final int file_paths = 0x7f080000;
	}
}
