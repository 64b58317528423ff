package androidx.viewpager;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static int alpha;

    public static int font;

    public static int fontProviderAuthority;

    public static int fontProviderCerts;

    public static int fontProviderFetchStrategy;

    public static int fontProviderFetchTimeout;

    public static int fontProviderPackage;

    public static int fontProviderQuery;

    public static int fontStyle;

    public static int fontVariationSettings;

    public static int fontWeight;

    public static int ttcIndex;

    static {
      R.attr.alpha = 2130968628;
      R.attr.font = 2130969161;
      R.attr.fontProviderAuthority = 2130969163;
      R.attr.fontProviderCerts = 2130969164;
      R.attr.fontProviderFetchStrategy = 2130969166;
      R.attr.fontProviderFetchTimeout = 2130969167;
      R.attr.fontProviderPackage = 2130969168;
      R.attr.fontProviderQuery = 2130969169;
      R.attr.fontStyle = 2130969171;
      R.attr.fontVariationSettings = 2130969172;
      R.attr.fontWeight = 2130969173;
      R.attr.ttcIndex = 2130970039;
    }
  }

  public static final class color {
    private color() {}

    public static int notification_action_color_filter;

    public static int notification_icon_bg_color;

    public static int ripple_material_light;

    public static int secondary_text_default_material_light;

    static {
      R.color.notification_action_color_filter = 2131100689;
      R.color.notification_icon_bg_color = 2131100690;
      R.color.ripple_material_light = 2131100720;
      R.color.secondary_text_default_material_light = 2131100729;
    }
  }

  public static final class dimen {
    private dimen() {}

    public static int compat_button_inset_horizontal_material;

    public static int compat_button_inset_vertical_material;

    public static int compat_button_padding_horizontal_material;

    public static int compat_button_padding_vertical_material;

    public static int compat_control_corner_material;

    public static int compat_notification_large_icon_max_height;

    public static int compat_notification_large_icon_max_width;

    public static int notification_action_icon_size;

    public static int notification_action_text_size;

    public static int notification_big_circle_margin;

    public static int notification_content_margin_start;

    public static int notification_large_icon_height;

    public static int notification_large_icon_width;

    public static int notification_main_column_padding_top;

    public static int notification_media_narrow_margin;

    public static int notification_right_icon_size;

    public static int notification_right_side_padding_top;

    public static int notification_small_icon_background_padding;

    public static int notification_small_icon_size_as_large;

    public static int notification_subtext_size;

    public static int notification_top_pad;

    public static int notification_top_pad_large_text;

    static {
      R.dimen.compat_button_inset_horizontal_material = 2131165271;
      R.dimen.compat_button_inset_vertical_material = 2131165272;
      R.dimen.compat_button_padding_horizontal_material = 2131165273;
      R.dimen.compat_button_padding_vertical_material = 2131165274;
      R.dimen.compat_control_corner_material = 2131165275;
      R.dimen.compat_notification_large_icon_max_height = 2131165276;
      R.dimen.compat_notification_large_icon_max_width = 2131165277;
      R.dimen.notification_action_icon_size = 2131166233;
      R.dimen.notification_action_text_size = 2131166234;
      R.dimen.notification_big_circle_margin = 2131166235;
      R.dimen.notification_content_margin_start = 2131166236;
      R.dimen.notification_large_icon_height = 2131166237;
      R.dimen.notification_large_icon_width = 2131166238;
      R.dimen.notification_main_column_padding_top = 2131166239;
      R.dimen.notification_media_narrow_margin = 2131166240;
      R.dimen.notification_right_icon_size = 2131166241;
      R.dimen.notification_right_side_padding_top = 2131166242;
      R.dimen.notification_small_icon_background_padding = 2131166243;
      R.dimen.notification_small_icon_size_as_large = 2131166244;
      R.dimen.notification_subtext_size = 2131166245;
      R.dimen.notification_top_pad = 2131166246;
      R.dimen.notification_top_pad_large_text = 2131166247;
    }
  }

  public static final class drawable {
    private drawable() {}

    public static int notification_action_background;

    public static int notification_bg;

    public static int notification_bg_low;

    public static int notification_bg_low_normal;

    public static int notification_bg_low_pressed;

    public static int notification_bg_normal;

    public static int notification_bg_normal_pressed;

    public static int notification_icon_background;

    public static int notification_template_icon_bg;

    public static int notification_template_icon_low_bg;

    public static int notification_tile_bg;

    public static int notify_panel_notification_icon_bg;

    static {
      R.drawable.notification_action_background = 2131231155;
      R.drawable.notification_bg = 2131231156;
      R.drawable.notification_bg_low = 2131231157;
      R.drawable.notification_bg_low_normal = 2131231158;
      R.drawable.notification_bg_low_pressed = 2131231159;
      R.drawable.notification_bg_normal = 2131231160;
      R.drawable.notification_bg_normal_pressed = 2131231161;
      R.drawable.notification_icon_background = 2131231162;
      R.drawable.notification_template_icon_bg = 2131231164;
      R.drawable.notification_template_icon_low_bg = 2131231165;
      R.drawable.notification_tile_bg = 2131231166;
      R.drawable.notify_panel_notification_icon_bg = 2131231167;
    }
  }

  public static final class id {
    private id() {}

    public static int action_container;

    public static int action_divider;

    public static int action_image;

    public static int action_text;

    public static int actions;

    public static int async;

    public static int blocking;

    public static int chronometer;

    public static int forever;

    public static int icon;

    public static int icon_group;

    public static int info;

    public static int italic;

    public static int line1;

    public static int line3;

    public static int normal;

    public static int notification_background;

    public static int notification_main_column;

    public static int notification_main_column_container;

    public static int right_icon;

    public static int right_side;

    public static int tag_transition_group;

    public static int tag_unhandled_key_event_manager;

    public static int tag_unhandled_key_listeners;

    public static int text;

    public static int text2;

    public static int time;

    public static int title;

    static {
      R.id.action_container = 2131361863;
      R.id.action_divider = 2131361865;
      R.id.action_image = 2131361866;
      R.id.action_text = 2131361872;
      R.id.actions = 2131361873;
      R.id.async = 2131361892;
      R.id.blocking = 2131361910;
      R.id.chronometer = 2131361934;
      R.id.forever = 2131362094;
      R.id.icon = 2131362118;
      R.id.icon_group = 2131362119;
      R.id.info = 2131362131;
      R.id.italic = 2131362137;
      R.id.line1 = 2131362148;
      R.id.line3 = 2131362149;
      R.id.normal = 2131362232;
      R.id.notification_background = 2131362234;
      R.id.notification_main_column = 2131362235;
      R.id.notification_main_column_container = 2131362236;
      R.id.right_icon = 2131362301;
      R.id.right_side = 2131362302;
      R.id.tag_transition_group = 2131362394;
      R.id.tag_unhandled_key_event_manager = 2131362395;
      R.id.tag_unhandled_key_listeners = 2131362396;
      R.id.text = 2131362398;
      R.id.text2 = 2131362399;
      R.id.time = 2131362415;
      R.id.title = 2131362416;
    }
  }

  public static final class integer {
    private integer() {}

    public static int status_bar_notification_info_maxnum;

    static {
      R.integer.status_bar_notification_info_maxnum = 2131427402;
    }
  }

  public static final class layout {
    private layout() {}

    public static int notification_action;

    public static int notification_action_tombstone;

    public static int notification_template_custom_big;

    public static int notification_template_icon_group;

    public static int notification_template_part_chronometer;

    public static int notification_template_part_time;

    static {
      R.layout.notification_action = 2131558522;
      R.layout.notification_action_tombstone = 2131558523;
      R.layout.notification_template_custom_big = 2131558530;
      R.layout.notification_template_icon_group = 2131558531;
      R.layout.notification_template_part_chronometer = 2131558535;
      R.layout.notification_template_part_time = 2131558536;
    }
  }

  public static final class string {
    private string() {}

    public static int status_bar_notification_info_overflow;

    static {
      R.string.status_bar_notification_info_overflow = 2131886448;
    }
  }

  public static final class style {
    private style() {}

    public static int TextAppearance_Compat_Notification;

    public static int TextAppearance_Compat_Notification_Info;

    public static int TextAppearance_Compat_Notification_Line2;

    public static int TextAppearance_Compat_Notification_Time;

    public static int TextAppearance_Compat_Notification_Title;

    public static int Widget_Compat_NotificationActionContainer;

    public static int Widget_Compat_NotificationActionText;

    static {
      R.style.TextAppearance_Compat_Notification = 2131952157;
      R.style.TextAppearance_Compat_Notification_Info = 2131952158;
      R.style.TextAppearance_Compat_Notification_Line2 = 2131952160;
      R.style.TextAppearance_Compat_Notification_Time = 2131952163;
      R.style.TextAppearance_Compat_Notification_Title = 2131952165;
      R.style.Widget_Compat_NotificationActionContainer = 2131952579;
      R.style.Widget_Compat_NotificationActionText = 2131952580;
    }
  }

  public static final class styleable {
    private styleable() {}

    public static int[] ColorStateListItem;

    public static int ColorStateListItem_alpha;

    public static int ColorStateListItem_android_alpha;

    public static int ColorStateListItem_android_color;

    public static int ColorStateListItem_android_lStar;

    public static int ColorStateListItem_lStar;

    public static int[] FontFamily;

    public static int FontFamilyFont_android_font;

    public static int FontFamilyFont_android_fontStyle;

    public static int FontFamilyFont_android_fontVariationSettings;

    public static int FontFamilyFont_android_fontWeight;

    public static int FontFamilyFont_android_ttcIndex;

    public static int[] FontFamilyFont;

    public static int FontFamilyFont_font;

    public static int FontFamilyFont_fontStyle;

    public static int FontFamilyFont_fontVariationSettings;

    public static int FontFamilyFont_fontWeight;

    public static int FontFamilyFont_ttcIndex;

    public static int FontFamily_fontProviderAuthority;

    public static int FontFamily_fontProviderCerts;

    public static int FontFamily_fontProviderFallbackQuery;

    public static int FontFamily_fontProviderFetchStrategy;

    public static int FontFamily_fontProviderFetchTimeout;

    public static int FontFamily_fontProviderPackage;

    public static int FontFamily_fontProviderQuery;

    public static int FontFamily_fontProviderSystemFontFamily;

    public static int[] GradientColor;

    public static int GradientColorItem_android_color;

    public static int[] GradientColorItem;

    public static int GradientColorItem_android_offset;

    public static int GradientColor_android_centerColor;

    public static int GradientColor_android_centerX;

    public static int GradientColor_android_centerY;

    public static int GradientColor_android_endColor;

    public static int GradientColor_android_endX;

    public static int GradientColor_android_endY;

    public static int GradientColor_android_gradientRadius;

    public static int GradientColor_android_startColor;

    public static int GradientColor_android_startX;

    public static int GradientColor_android_startY;

    public static int GradientColor_android_tileMode;

    public static int GradientColor_android_type;

    static {
      R.styleable.ColorStateListItem = new int[] { 16843173, 16843551, 16844359, 2130968628, 2130969288 };
      R.styleable.ColorStateListItem_android_lStar = 2;
      R.styleable.ColorStateListItem_alpha = 3;
      R.styleable.ColorStateListItem_android_alpha = 1;
      R.styleable.ColorStateListItem_android_color = 0;
      R.styleable.ColorStateListItem_lStar = 4;
      R.styleable.FontFamily = new int[] { 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170 };
      R.styleable.FontFamily_fontProviderFallbackQuery = 2;
      R.styleable.FontFamily_fontProviderQuery = 6;
      R.styleable.FontFamily_fontProviderFetchTimeout = 4;
      R.styleable.FontFamily_fontProviderFetchStrategy = 3;
      R.styleable.FontFamily_fontProviderCerts = 1;
      R.styleable.FontFamily_fontProviderSystemFontFamily = 7;
      R.styleable.FontFamily_fontProviderPackage = 5;
      R.styleable.FontFamily_fontProviderAuthority = 0;
      R.styleable.FontFamilyFont = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969161, 2130969171, 2130969172, 2130969173, 2130970039 };
      R.styleable.FontFamilyFont_android_fontStyle = 2;
      R.styleable.FontFamilyFont_fontVariationSettings = 7;
      R.styleable.FontFamilyFont_font = 5;
      R.styleable.FontFamilyFont_ttcIndex = 9;
      R.styleable.FontFamilyFont_android_fontVariationSettings = 4;
      R.styleable.FontFamilyFont_fontWeight = 8;
      R.styleable.FontFamilyFont_android_ttcIndex = 3;
      R.styleable.FontFamilyFont_android_fontWeight = 1;
      R.styleable.FontFamilyFont_fontStyle = 6;
      R.styleable.FontFamilyFont_android_font = 0;
      R.styleable.GradientColor = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
      R.styleable.GradientColor_android_type = 2;
      R.styleable.GradientColor_android_gradientRadius = 5;
      R.styleable.GradientColor_android_startY = 9;
      R.styleable.GradientColor_android_centerColor = 7;
      R.styleable.GradientColor_android_endX = 10;
      R.styleable.GradientColor_android_startColor = 0;
      R.styleable.GradientColor_android_centerY = 4;
      R.styleable.GradientColor_android_startX = 8;
      R.styleable.GradientColor_android_endY = 11;
      R.styleable.GradientColor_android_tileMode = 6;
      R.styleable.GradientColor_android_centerX = 3;
      R.styleable.GradientColor_android_endColor = 1;
      R.styleable.GradientColorItem = new int[] { 16843173, 16844052 };
      R.styleable.GradientColorItem_android_offset = 1;
      R.styleable.GradientColorItem_android_color = 0;
    }
  }
}
