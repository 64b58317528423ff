package es.solnorex.laycosandroid;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int colorPrimary = 0x7f060042;
    public static int colorSpinner = 0x7f060043;
    public static int colorStatusBar = 0x7f060044;
    public static int ic_launcher_background = 0x7f0600ae;
    public static int white = 0x7f060454;
  }

  public static final class drawable {
    private drawable() {}

    public static int avisos = 0x7f08007a;
    public static int badget_bg = 0x7f08007b;
    public static int chat = 0x7f080086;
    public static int ic_notification = 0x7f08010d;
    public static int ic_popup_sync_1 = 0x7f08010e;
    public static int solnorex_blanco = 0x7f080112;
    public static int layout_border_radius = 0x7f080113;
    public static int node_modules_reactnativecalendars_src_calendar_img_next = 0x7f08019c;
    public static int node_modules_reactnativecalendars_src_calendar_img_previous = 0x7f08019d;
    public static int node_modules_reactnativecalendars_src_img_down = 0x7f08019e;
    public static int node_modules_reactnativecalendars_src_img_up = 0x7f08019f;
    public static int node_modules_reactnativedropdownalert_assets_cancel = 0x7f0801a0;
    public static int node_modules_reactnativedropdownalert_assets_error = 0x7f0801a1;
    public static int node_modules_reactnativedropdownalert_assets_info = 0x7f0801a2;
    public static int node_modules_reactnativedropdownalert_assets_success = 0x7f0801a3;
    public static int node_modules_reactnativedropdownalert_assets_warn = 0x7f0801a4;
    public static int node_modules_reactnativeratings_dist_images_airbnbstar = 0x7f0801a5;
    public static int node_modules_reactnativeratings_dist_images_airbnbstarselected = 0x7f0801a6;
    public static int node_modules_reactnativeratings_dist_images_bell = 0x7f0801a7;
    public static int node_modules_reactnativeratings_dist_images_heart = 0x7f0801a8;
    public static int node_modules_reactnativeratings_dist_images_rocket = 0x7f0801a9;
    public static int node_modules_reactnativeratings_dist_images_star = 0x7f0801aa;
    public static int node_modules_reactnativewheelcolorpicker_assets_graphics_ui_blackgradient = 0x7f0801ab;
    public static int node_modules_reactnativewheelcolorpicker_assets_graphics_ui_blackgradientrotated = 0x7f0801ac;
    public static int node_modules_reactnativewheelcolorpicker_assets_graphics_ui_colorwheel = 0x7f0801ad;
    public static int node_modules_reactnavigation_elements_lib_module_assets_backicon = 0x7f0801ae;
    public static int node_modules_reactnavigation_elements_lib_module_assets_backiconmask = 0x7f0801af;
    public static int node_modules_reactnavigation_elements_lib_module_assets_clearicon = 0x7f0801b0;
    public static int node_modules_reactnavigation_elements_lib_module_assets_closeicon = 0x7f0801b1;
    public static int node_modules_reactnavigation_elements_lib_module_assets_searchicon = 0x7f0801b2;
    public static int rn_edit_text_material = 0x7f0801c5;
    public static int splash = 0x7f0801c9;
    public static int src_images_backgroundpatternlaycoschat3 = 0x7f0801ca;
    public static int src_images_backgroundpatternlaycoschat4 = 0x7f0801cb;
    public static int src_images_circulo = 0x7f0801cc;
    public static int src_images_employeeportalicons_1000059841 = 0x7f0801cd;
    public static int src_images_employeeportalicons_1000059842 = 0x7f0801ce;
    public static int src_images_employeeportalicons_1000059843 = 0x7f0801cf;
    public static int src_images_employeeportalicons_1766154394947 = 0x7f0801d0;
    public static int src_images_islands_elhierro = 0x7f0801d1;
    public static int src_images_islands_fuerteventura = 0x7f0801d2;
    public static int src_images_islands_grancanaria = 0x7f0801d3;
    public static int src_images_islands_grancanaria2 = 0x7f0801d4;
    public static int src_images_islands_lagomera = 0x7f0801d5;
    public static int src_images_islands_lagraciosa = 0x7f0801d6;
    public static int src_images_islands_lanzarotechinijos = 0x7f0801d7;
    public static int src_images_islands_lapalma = 0x7f0801d8;
    public static int src_images_islands_tenerife = 0x7f0801d9;
    public static int src_images_solnorex = 0x7f0801da;
    public static int src_images_solnorex_azul = 0x7f0801db;
    public static int src_images_solnorex_blanco = 0x7f0801dc;
    public static int src_images_logolaycos = 0x7f0801dd;
    public static int src_images_santahat = 0x7f0801de;
    public static int src_images_signatures_firmacorta1 = 0x7f0801df;
    public static int src_images_signatures_firmacorta2 = 0x7f0801e0;
    public static int src_images_signatures_firmacorta3 = 0x7f0801e1;
    public static int src_images_signatures_firmalarga1 = 0x7f0801e2;
    public static int src_images_signatures_firmalarga2 = 0x7f0801e3;
    public static int src_images_signatures_firmalarga3 = 0x7f0801e4;
    public static int src_images_signatures_qr = 0x7f0801e5;
    public static int src_images_status_desconexiondigital = 0x7f0801e6;
    public static int src_images_status_devacaciones = 0x7f0801e7;
    public static int src_images_status_deviaje = 0x7f0801e8;
    public static int src_images_status_disponible = 0x7f0801e9;
    public static int src_images_status_enfermo = 0x7f0801ea;
    public static int src_images_status_ocupado = 0x7f0801eb;
    public static int src_images_status_teletrabajo = 0x7f0801ec;
    public static int src_images_witchhat = 0x7f0801ed;
    public static int timeline = 0x7f0801ef;
    public static int widget_bg = 0x7f0801f2;
    public static int widget_solnorex = 0x7f0801f3;
  }

  public static final class id {
    private id() {}

    public static int btnRefresh = 0x7f0a007c;
    public static int empty_view = 0x7f0a02a6;
    public static int icon = 0x7f0a02a7;
    public static int imageView1 = 0x7f0a014d;
    public static int imageView2 = 0x7f0a014e;
    public static int imageView3 = 0x7f0a014f;
    public static int items_list = 0x7f0a02a8;
    public static int numAvisos = 0x7f0a01bd;
    public static int numAvisosNoContentWrapper = 0x7f0a01be;
    public static int numAvisosWrapper = 0x7f0a01bf;
    public static int numChat = 0x7f0a01c0;
    public static int numChatNoContentWrapper = 0x7f0a01c1;
    public static int numChatWrapper = 0x7f0a01c2;
    public static int numTimeline = 0x7f0a01c3;
    public static int numTimelineNoContentWrapper = 0x7f0a01c4;
    public static int numTimelineWrapper = 0x7f0a01c5;
    public static int refresh = 0x7f0a02a9;
    public static int refreshDisabled = 0x7f0a02aa;
    public static int spinnerBar = 0x7f0a0235;
    public static int titleWrapper = 0x7f0a0272;
    public static int updatedDate = 0x7f0a028a;
    public static int widget_item_date = 0x7f0a02ab;
    public static int widget_item_text = 0x7f0a02ac;
    public static int wrapperIcons = 0x7f0a02a5;
  }

  public static final class integer {
    private integer() {}

    public static int react_native_dev_server_port = 0x7f0b0048;
  }

  public static final class layout {
    private layout() {}

    public static int widget = 0x7f0d0093;
    public static int widget_coming_soon = 0x7f0d0094;
    public static int widget_coming_soon_item = 0x7f0d0095;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f0f0000;
    public static int ic_launcher_background = 0x7f0f0001;
    public static int ic_launcher_foreground = 0x7f0f0002;
    public static int ic_launcher_round = 0x7f0f0003;
    public static int ic_notificacion = 0x7f0f0004;
    public static int ic_notification = 0x7f0f0005;
  }

  public static final class raw {
    private raw() {}

    public static int keep = 0x7f110002;
    public static int solnorex_net = 0x7f110003;
    public static int src_sounds_sound_in = 0x7f110004;
    public static int src_sounds_sound_message_in = 0x7f110005;
    public static int src_sounds_sound_out = 0x7f110006;
  }

  public static final class string {
    private string() {}

    public static int add_widget = 0x7f12001b;
    public static int app_name = 0x7f12001e;
    public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f120051;
    public static int com_google_firebase_crashlytics_version_control_info = 0x7f120052;
    public static int default_web_client_id = 0x7f12006a;
    public static int firebase_database_url = 0x7f1200c4;
    public static int gcm_defaultSenderId = 0x7f1200c5;
    public static int google_api_key = 0x7f1200c9;
    public static int google_app_id = 0x7f1200ca;
    public static int google_crash_reporting_api_key = 0x7f1200cb;
    public static int google_storage_bucket = 0x7f1200cc;
    public static int project_id = 0x7f120158;
    public static int react_native_dev_server_ip = 0x7f12015a;
    public static int widget_actualizar_el = 0x7f120178;
    public static int widget_avisos = 0x7f120179;
    public static int widget_chat = 0x7f12017a;
    public static int widget_icon_event = 0x7f12017b;
    public static int widget_icon_meeting = 0x7f12017c;
    public static int widget_icon_question = 0x7f12017d;
    public static int widget_icon_task = 0x7f12017e;
    public static int widget_timeline = 0x7f12017f;
    public static int widget_title = 0x7f120180;
  }

  public static final class style {
    private style() {}

    public static int AppTheme = 0x7f13000d;
    public static int ShareTheme = 0x7f1301e4;
    public static int Share_Window = 0x7f1301e3;
    public static int SpinnerItem = 0x7f1301e8;
    public static int SplashTheme = 0x7f1301ec;
  }

  public static final class xml {
    private xml() {}

    public static int file_viewer_provider_paths = 0x7f150001;
    public static int network_security_config = 0x7f150007;
    public static int widget_info = 0x7f15000b;
  }
}
