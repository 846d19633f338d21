package com.welmelia.enlace;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.welmelia.enlace";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 80242;
  public static final String VERSION_NAME = "10.15.1";
  public static final String api_soa_url = "https://soa.service.example/api/";
  public static final String api_url = "https://api.service.example/api/";
  public static final String blob_url = "https://images.service.example/";
  public static final String image_background_tablet_url = "https://images.service.example/images/home_screenview/mobile/prelogin-tablet.jpg";
  public static final String image_background_url = "https://images.service.example/images/home_screenview/mobile/prelogin-mobile.jpg";
  public static final String image_bird_icon = "https://images.service.example/images/unavailable/mobile/Icono-paloma.png";
  public static final String image_card_amex_url = "https://images.service.example/images/cards/card-AX.svg";
  public static final String image_card_dis_url = "https://images.service.example/images/cards/card-DS.svg";
  public static final String image_card_mc_url = "https://images.service.example/images/cards/card-MC.svg";
  public static final String image_card_visa_url = "https://images.service.example/images/cards/card-VI.svg";
  public static final String image_default_tablet_url = "https://images.service.example/images/hero_default/Tablet.png";
  public static final String image_default_url = "https://images.service.example/images/hero_default/Mobile.png";
  public static final boolean is_encrypt_ebook = true;
  public static final String web_enlace_donate_url = "https://donate.service.example/ofrendar/";
  public static final String web_url = "https://www.service.example/";
}
