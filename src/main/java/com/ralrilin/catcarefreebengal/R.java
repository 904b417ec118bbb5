package com.ralrilin.catcarefreebengal;

/**
 * This class provides int-constants used by Android to identify elements. It is
 * generated automatically.
 */
public final class R {
	public static final class array {
		public static final int gender_arrays = 0x7f060000;
	}

	public static final class attr {
	}

	public static final class drawable {
		public static final int buttonxml = 0x7f020000;
		public static final int catscope = 0x7f020001;
		public static final int config = 0x7f020002;
		public static final int daisy = 0x7f020003;
		public static final int deadicon = 0x7f020004;
		public static final int floorflat1 = 0x7f020005;
		public static final int floorflat10 = 0x7f020006;
		public static final int floorflat2 = 0x7f020007;
		public static final int floorflat3 = 0x7f020008;
		public static final int floorflat4 = 0x7f020009;
		public static final int floorflat5 = 0x7f02000a;
		public static final int floorflat6 = 0x7f02000b;
		public static final int floorflat7 = 0x7f02000c;
		public static final int floorflat8 = 0x7f02000d;
		public static final int floorflat9 = 0x7f02000e;
		public static final int food = 0x7f02000f;
		public static final int foodgame = 0x7f020010;
		public static final int gameicon = 0x7f020011;
		public static final int gameicon_klein = 0x7f020012;
		public static final int givefood = 0x7f020013;
		public static final int givewater = 0x7f020014;
		public static final int hand = 0x7f020015;
		public static final int icon = 0x7f020016;
		public static final int imagebot_com_525461 = 0x7f020017;
		public static final int light = 0x7f020018;
		public static final int litter = 0x7f020019;
		public static final int litterstuff = 0x7f02001a;
		public static final int lovegame = 0x7f02001b;
		public static final int mice = 0x7f02001c;
		public static final int micegame = 0x7f02001d;
		public static final int papier = 0x7f02001e;
		public static final int playagain = 0x7f02001f;
		public static final int playclose = 0x7f020020;
		public static final int presentsprite = 0x7f020021;
		public static final int rsp = 0x7f020022;
		public static final int schere = 0x7f020023;
		public static final int sleepgame = 0x7f020024;
		public static final int stein = 0x7f020025;
		public static final int wall1 = 0x7f020026;
		public static final int wall10 = 0x7f020027;
		public static final int wall2 = 0x7f020028;
		public static final int wall3 = 0x7f020029;
		public static final int wall4 = 0x7f02002a;
		public static final int wall5 = 0x7f02002b;
		public static final int wall6 = 0x7f02002c;
		public static final int wall7 = 0x7f02002d;
		public static final int wall8 = 0x7f02002e;
		public static final int wall9 = 0x7f02002f;
		public static final int watergame = 0x7f020030;
		public static final int yellow_game = 0x7f020031;
	}

	public static final class id {
		public static final int button1 = 0x7f070000;
		public static final int button2 = 0x7f070001;
		public static final int button3 = 0x7f070002;
		public static final int button4 = 0x7f070003;
		public static final int buttonname = 0x7f070006;
		public static final int editText1 = 0x7f070004;
		public static final int spinner1 = 0x7f070008;
		public static final int textView1 = 0x7f070005;
		public static final int toggleButton1 = 0x7f070007;
	}

	public static final class layout {
		public static final int main = 0x7f030000;
	}

	public static final class raw {
		public static final int eat = 0x7f040000;
		public static final int meow = 0x7f040001;
		public static final int meow2 = 0x7f040002;
		public static final int purr = 0x7f040003;
		public static final int sleep = 0x7f040004;
	}

	public static final class string {
		public static final int age_name = 0x7f050003;
		public static final int app_name = 0x7f050000;
		public static final int catdesc_1 = 0x7f05000f;
		public static final int catdesc_2 = 0x7f050010;
		public static final int catdesc_3 = 0x7f050011;
		public static final int catdesc_4 = 0x7f050012;
		public static final int choosegame_name = 0x7f050017;
		public static final int continue_name = 0x7f05000a;
		public static final int day_name = 0x7f050004;
		public static final int draw_name = 0x7f050016;
		public static final int exit_name = 0x7f05000b;
		public static final int floor_name = 0x7f050002;
		public static final int gameover_name = 0x7f050013;
		public static final int gender = 0x7f050005;
		public static final int gender_female = 0x7f050007;
		public static final int gender_male = 0x7f050006;
		public static final int gender_prompt = 0x7f05001f;
		public static final int likeus = 0x7f050023;
		public static final int loadinggame_name = 0x7f050018;
		public static final int lost_name = 0x7f050015;
		public static final int new_game_name = 0x7f050009;
		public static final int othergames_name = 0x7f050019;
		public static final int petname_name = 0x7f05000c;
		public static final int rate_name = 0x7f05001b;
		public static final int ratedontremind_name = 0x7f05001d;
		public static final int ratelater_name = 0x7f05001c;
		public static final int ratetext_name = 0x7f05001e;
		public static final int save = 0x7f050022;
		public static final int share_name = 0x7f050008;
		public static final int sharewith_name = 0x7f05001a;
		public static final int soundoff = 0x7f050021;
		public static final int soundon = 0x7f050020;
		public static final int stage_name = 0x7f05000e;
		public static final int wall_name = 0x7f050001;
		public static final int weight_name = 0x7f05000d;
		public static final int won_name = 0x7f050014;
	}
}
