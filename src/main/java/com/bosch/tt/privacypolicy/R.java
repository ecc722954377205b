package com.bosch.tt.privacypolicy;

/**
 * Generated utility class to access resources (e.g. drawables) of this
 * application
 */
public final class R {

	private R() {

	}

	public static final class id {
		public static final int country_cell_flag_iv = 2131361951;
		public static final int country_cell_name_tv = 2131361952;

		private id() {

		}
	}

	public static final class drawable {
		public static final int flag_de = 2131230940;

		private drawable() {

		}
	}

	public static final class dimen {
		public static final int flag_height = 2131165348;
		public static final int default_padding_size = 2131165284;
		public static final int half_padding_size = 2131165353;

		private dimen() {

		}
	}

	public static final class color {
		public static final int highlighter_blue = 2131099892;

		private color() {

		}
	}

	public static final class layout {
		public static final int country_cell = 2131558443;

		private layout() {

		}
	}
}
