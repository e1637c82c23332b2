package com.ky.kuaiyousdk;

public final class R {
	private R(){
	}
	public static final class color{
		private color(){
		}
		public static final int jlfont_black=0x7f010000;
		public static final int jlfont_orange=0x7f010001;
		public static final int jlfont_white=0x7f010002;
		public static final int jlfontgrey_black=0x7f010003;
		public static final int jlother=0x7f010004;
		public static final int jltransparent_background=0x7f010005;
	}
	public static final class dimen{
		private dimen(){
		}
		public static final int activity_horizontal_margin=0x7f020000;
		public static final int activity_vertical_margin=0x7f020001;
	}
	public static final class drawable{
		private drawable(){
		}
		public static final int jl_alipay=0x7f030000;
		public static final int jl_back=0x7f030001;
		public static final int jl_btn_style=0x7f030002;
		public static final int jl_check=0x7f030003;
		public static final int jl_check0=0x7f030004;
		public static final int jl_checkbox=0x7f030005;
		public static final int jl_close=0x7f030006;
		public static final int jl_credit=0x7f030007;
		public static final int jl_deposit=0x7f030008;
		public static final int jl_edit_login_bg=0x7f030009;
		public static final int jl_float_bg=0x7f03000a;
		public static final int jl_float_logo=0x7f03000b;
		public static final int jl_floatleft=0x7f03000c;
		public static final int jl_floatleftr=0x7f03000d;
		public static final int jl_floatlogo=0x7f03000e;
		public static final int jl_floatright=0x7f03000f;
		public static final int jl_floatrightr=0x7f030010;
		public static final int jl_fudian=0x7f030011;
		public static final int jl_gray_radius_strok=0x7f030012;
		public static final int jl_green_dark_radius_stroke=0x7f030013;
		public static final int jl_green_radius_stroke=0x7f030014;
		public static final int jl_kefur=0x7f030015;
		public static final int jl_kefut=0x7f030016;
		public static final int jl_libaor=0x7f030017;
		public static final int jl_libaot=0x7f030018;
		public static final int jl_login_up=0x7f030019;
		public static final int jl_loginb=0x7f03001a;
		public static final int jl_loginimg=0x7f03001b;
		public static final int jl_logintip=0x7f03001c;
		public static final int jl_orange_radius_stroke=0x7f03001d;
		public static final int jl_ptb=0x7f03001e;
		public static final int jl_pya=0x7f03001f;
		public static final int jl_pyb=0x7f030020;
		public static final int jl_transparent_radius=0x7f030021;
		public static final int jl_tuijian=0x7f030022;
		public static final int jl_user=0x7f030023;
		public static final int jl_wechat=0x7f030024;
		public static final int jl_white_bg_buttom_more_count=0x7f030025;
		public static final int jl_white_radius=0x7f030026;
		public static final int jl_white_radius_stroke_gradient=0x7f030027;
		public static final int jl_white_stroke_radius=0x7f030028;
	}
	public static final class id{
		private id(){
		}
		public static final int TextView=0x7f040000;
		public static final int btptb=0x7f040001;
		public static final int button_cancel=0x7f040002;
		public static final int button_updata=0x7f040003;
		public static final int cardgrid=0x7f040004;
		public static final int dialog_cancel=0x7f040005;
		public static final int dialog_exit=0x7f040006;
		public static final int float_view=0x7f040007;
		public static final int float_view_icon_imageView=0x7f040008;
		public static final int glflatpaymoney=0x7f040009;
		public static final int iphoneback=0x7f04000a;
		public static final int ivclose=0x7f04000b;
		public static final int jl_backiv=0x7f04000c;
		public static final int jlactivity=0x7f04000d;
		public static final int jletsum=0x7f04000e;
		public static final int ky_backiv=0x7f04000f;
		public static final int ky_btcode=0x7f040010;
		public static final int ky_edit_code=0x7f040011;
		public static final int ky_edit_phone=0x7f040012;
		public static final int ky_edit_pwd=0x7f040013;
		public static final int ky_edit_rgpwd=0x7f040014;
		public static final int ky_edit_user=0x7f040015;
		public static final int ky_editrg_user=0x7f040016;
		public static final int ky_forgetpassword=0x7f040017;
		public static final int ky_ivback=0x7f040018;
		public static final int ky_login=0x7f040019;
		public static final int ky_phonemsg=0x7f04001a;
		public static final int ky_phoneregister=0x7f04001b;
		public static final int ky_phonerregister=0x7f04001c;
		public static final int ky_phonetv=0x7f04001d;
		public static final int ky_userlist=0x7f04001e;
		public static final int ky_usermsg=0x7f04001f;
		public static final int ky_userregiseter_bt=0x7f040020;
		public static final int ky_userregister=0x7f040021;
		public static final int kyactivity=0x7f040022;
		public static final int kycontent=0x7f040023;
		public static final int kyetsum=0x7f040024;
		public static final int kyflatpaymoney=0x7f040025;
		public static final int linear=0x7f040026;
		public static final int linearl=0x7f040027;
		public static final int ll_menu=0x7f040028;
		public static final int login_text=0x7f04002a;
		public static final int next_button_updata=0x7f04002c;
		public static final int payamount=0x7f04002e;
		public static final int payimage=0x7f04002f;
		public static final int payli=0x7f040030;
		public static final int payname=0x7f040031;
		public static final int pitchoncb=0x7f040032;
		public static final int pop=0x7f040033;
		public static final int poplist=0x7f040034;
		public static final int ptl=0x7f040035;
		public static final int result=0x7f040037;
		public static final int result_updata=0x7f040038;
		public static final int resultbutton=0x7f040039;
		public static final int rewardgrid=0x7f04003a;
		public static final int termsofservice=0x7f04003b;
		public static final int tv_account=0x7f04003c;
		public static final int tv_fudian=0x7f04003d;
		public static final int tv_kefu=0x7f04003e;
		public static final int tv_libao=0x7f04003f;
		public static final int tv_tuijian=0x7f040040;
		public static final int tvamount=0x7f040041;
		public static final int tviphone=0x7f040042;
		public static final int tvptamount=0x7f040043;
		public static final int tvqq=0x7f040044;
		public static final int user_icon=0x7f040045;
		public static final int user_pwd=0x7f040046;
		public static final int usernametv=0x7f040047;
		public static final int userr_icon=0x7f040048;
		public static final int userr_pwd=0x7f040049;
		public static final int web_backbtn=0x7f04004a;
		public static final int webview=0x7f04004b;
		public static final int zilv=0x7f04004c;
	}
	public static final class layout{
		private layout(){
		}
		public static final int jl_amountitem=0x7f050001;
		public static final int jl_exitdialog=0x7f050002;
		public static final int jl_flatpay=0x7f050003;
		public static final int jl_flatpay_portrait=0x7f050004;
		public static final int jl_float_view=0x7f050005;
		public static final int jl_itemcountlist=0x7f050006;
		public static final int jl_login_main=0x7f050007;
		public static final int jl_loginbase=0x7f050008;
		public static final int jl_logindialog=0x7f050009;
		public static final int jl_pay=0x7f05000a;
		public static final int jl_pay_portrait=0x7f05000b;
		public static final int jl_payitem=0x7f05000c;
		public static final int jl_phoneregister=0x7f05000d;
		public static final int jl_popwindow=0x7f05000e;
		public static final int jl_recharge_result=0x7f05000f;
		public static final int jl_rechargewebview=0x7f050010;
		public static final int jl_updatedialog=0x7f050011;
		public static final int jl_userinfo=0x7f050012;
		public static final int jl_userregiseter=0x7f050013;
	}
	public static final class string{
		private string(){
		}
		public static final int account=0x7f060000;
		public static final int account_null=0x7f060001;
		public static final int account_type=0x7f060002;
		public static final int action_settings=0x7f060003;
		public static final int agree=0x7f060004;
		public static final int alipay=0x7f060005;
		public static final int assets_missing_files=0x7f060006;
		public static final int balance=0x7f060007;
		public static final int cancel=0x7f060008;
		public static final int close_float=0x7f060009;
		public static final int close_pay=0x7f06000a;
		public static final int code=0x7f06000b;
		public static final int continue_game=0x7f06000c;
		public static final int currency=0x7f06000d;
		public static final int enter_account=0x7f06000e;
		public static final int enter_code=0x7f06000f;
		public static final int enter_phone=0x7f060010;
		public static final int enter_phone_num=0x7f060011;
		public static final int enter_pwd=0x7f060012;
		public static final int exit=0x7f060013;
		public static final int exit_game=0x7f060014;
		public static final int forgot_pwd=0x7f060015;
		public static final int get=0x7f060016;
		public static final int get_code=0x7f060017;
		public static final int init=0x7f060018;
		public static final int init_success=0x7f060019;
		public static final int install_wechat=0x7f06001a;
		public static final int is_exit_game=0x7f06001b;
		public static final int login=0x7f06001c;
		public static final int login_success=0x7f06001d;
		public static final int logining=0x7f06001e;
		public static final int logout=0x7f06001f;
		public static final int net_err=0x7f060020;
		public static final int no_switch=0x7f060021;
		public static final int nonactivated=0x7f060022;
		public static final int note=0x7f060023;
		public static final int order_amount=0x7f060025;
		public static final int pay=0x7f060026;
		public static final int pay_50=0x7f060027;
		public static final int payment_center=0x7f060028;
		public static final int phone_num=0x7f060029;
		public static final int platform_currency=0x7f06002a;
		public static final int please_login=0x7f06002b;
		public static final int pwd=0x7f06002c;
		public static final int pwd_null=0x7f06002d;
		public static final int realize_switch=0x7f06002e;
		public static final int recharge=0x7f06002f;
		public static final int recharge_amount=0x7f060030;
		public static final int recharge_centre=0x7f060031;
		public static final int register=0x7f060032;
		public static final int register_account=0x7f060033;
		public static final int register_phone=0x7f060034;
		public static final int request_err=0x7f060035;
		public static final int return_game=0x7f060036;
		public static final int safety=0x7f060037;
		public static final int second=0x7f060038;
		public static final int select_pay_method=0x7f060039;
		public static final int send=0x7f06003a;
		public static final int set_pwd=0x7f06003b;
		public static final int submit_information=0x7f06003c;
		public static final int suggest=0x7f06003d;
		public static final int switch_account=0x7f06003e;
		public static final int tips=0x7f06003f;
		public static final int update_immediately=0x7f060040;
		public static final int update_later=0x7f060041;
		public static final int user_login=0x7f060042;
		public static final int website=0x7f060043;
		public static final int wechat=0x7f060044;
	}
	public static final class style{
		private style(){
		}
		public static final int AppBaseTheme=0x7f070000;
		public static final int AppTheme=0x7f070001;
		public static final int jl_MyDialog=0x7f070002;
		public static final int jl_Transparent=0x7f070003;
		public static final int jl_popwindow_anim_style=0x7f070004;
	}
}
