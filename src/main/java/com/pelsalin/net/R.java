package com.pelsalin.net;

public final class R {
    private R() {
    }

    public static final class color {
        public static int background_splash = 2131034145;
        public static int background_splash_dark = 2131034146;
        public static int black = 2131034147;
        public static int dark_background = 2131034174;
        public static int dark_surface = 2131034175;
        public static int pelsalin_primary = 2131034218;
        public static int purple_200 = 2131034704;
        public static int purple_500 = 2131034705;
        public static int purple_700 = 2131034706;
        public static int teal_200 = 2131034720;
        public static int teal_700 = 2131034721;
        public static int white = 2131034729;

        private color() {
        }
    }

    public static final class drawable {
        public static int arrow_outward = 2131165406;
        public static int chat_ic_send = 2131165405;
        public static int community = 2131165299;
        public static int pelsalin_icon = 2131165307;
        public static int pelsalin_icon_mipmap = 2131165308;
        public static int gift = 2131165309;
        public static int huawei_icon = 2131165312;
        public static int internet_error = 2131165329;
        public static int launch_background = 2131165330;
        public static int logo = 2131165331;
        public static int profile = 2131165374;
        public static int shop = 2131165375;
        public static int splash_logo = 2131165376;
        public static int sticker_0 = 2131165377;
        public static int sticker_1 = 2131165378;
        public static int sticker_10 = 2131165379;
        public static int sticker_11 = 2131165380;
        public static int sticker_12 = 2131165381;
        public static int sticker_13 = 2131165382;
        public static int sticker_14 = 2131165383;
        public static int sticker_15 = 2131165384;
        public static int sticker_16 = 2131165385;
        public static int sticker_17 = 2131165386;
        public static int sticker_18 = 2131165387;
        public static int sticker_19 = 2131165388;
        public static int sticker_2 = 2131165389;
        public static int sticker_20 = 2131165390;
        public static int sticker_21 = 2131165391;
        public static int sticker_22 = 2131165392;
        public static int sticker_23 = 2131165393;
        public static int sticker_24 = 2131165394;
        public static int sticker_25 = 2131165395;
        public static int sticker_26 = 2131165396;
        public static int sticker_3 = 2131165397;
        public static int sticker_4 = 2131165398;
        public static int sticker_5 = 2131165399;
        public static int sticker_6 = 2131165400;
        public static int sticker_7 = 2131165401;
        public static int sticker_8 = 2131165402;
        public static int sticker_9 = 2131165403;
        public static int telegram = 2131165404;

        private drawable() {
        }
    }

    public static final class font {
        public static int inter_bold = 2131230720;
        public static int inter_light = 2131230721;
        public static int inter_medium = 2131230722;
        public static int inter_regular = 2131230723;

        private font() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_foreground = 2131558401;
        public static int ic_launcher_round = 2131558402;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int donnie_annoyed = 2131689472;
        public static int donnie_begging = 2131689473;
        public static int donnie_bund = 2131689474;
        public static int donnie_chel = 2131689475;
        public static int donnie_chess_piece = 2131689476;
        public static int donnie_cinema_meme = 2131689477;
        public static int donnie_cofee = 2131689478;
        public static int donnie_cool = 2131689479;
        public static int donnie_dumb = 2131689480;
        public static int donnie_eat_chips = 2131689481;
        public static int donnie_evil_smile = 2131689482;
        public static int donnie_fight = 2131689483;
        public static int donnie_heart_love = 2131689484;
        public static int donnie_hello = 2131689485;
        public static int donnie_in_behind_cactus = 2131689486;
        public static int donnie_in_box = 2131689487;
        public static int donnie_in_eat_dcoin = 2131689488;
        public static int donnie_in_glasses = 2131689489;
        public static int donnie_knocked = 2131689490;
        public static int donnie_mad_stump = 2131689491;
        public static int donnie_meditate = 2131689492;
        public static int donnie_money_trown = 2131689493;
        public static int donnie_not_stonks = 2131689494;
        public static int donnie_numbers = 2131689495;
        public static int donnie_okak_meme = 2131689496;
        public static int donnie_pocker_face = 2131689497;
        public static int donnie_questionl = 2131689498;
        public static int donnie_ready_to_go = 2131689499;
        public static int donnie_relaxed = 2131689500;
        public static int donnie_running = 2131689501;
        public static int donnie_seat_sweat = 2131689502;
        public static int donnie_server_burn = 2131689503;
        public static int donnie_shy = 2131689504;
        public static int donnie_silent = 2131689505;
        public static int donnie_sitting = 2131689506;
        public static int donnie_skebob = 2131689507;
        public static int donnie_sneakers = 2131689508;
        public static int donnie_sock = 2131689509;
        public static int donnie_stonks = 2131689510;
        public static int donnie_trollface = 2131689511;
        public static int donnie_with_book = 2131689512;
        public static int donnie_with_laptop = 2131689513;
        public static int donnie_with_mic = 2131689514;
        public static int donnie_with_pred_ball = 2131689515;
        public static int donnie_with_spoon = 2131689516;
        public static int donnie_with_uno = 2131689517;
        public static int notifications = 2131689520;

        private raw() {
        }
    }

    public static final class string {
        public static int accept = 2131755035;
        public static int agc_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 2131755036;
        public static int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2131755037;
        public static int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 2131755038;
        public static int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 2131755039;
        public static int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2131755040;
        public static int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2131755041;
        public static int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2131755042;
        public static int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 2131755043;
        public static int agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 2131755044;
        public static int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2131755045;
        public static int agc_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 2131755046;
        public static int agc_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 2131755047;
        public static int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2131755048;
        public static int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 2131755049;
        public static int agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 2131755050;
        public static int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2131755051;
        public static int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 2131755052;
        public static int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 2131755053;
        public static int agc_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 2131755054;
        public static int agc_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 2131755055;
        public static int agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 2131755056;
        public static int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 2131755057;
        public static int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 2131755058;
        public static int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2131755059;
        public static int agc_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 2131755060;
        public static int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 2131755061;
        public static int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2131755062;
        public static int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 2131755063;
        public static int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 2131755064;
        public static int agc_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 2131755065;
        public static int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 2131755066;
        public static int agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 2131755067;
        public static int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 2131755068;
        public static int agc_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 2131755069;
        public static int agc_plugin_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 2131755070;
        public static int agc_plugin_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2131755071;
        public static int agc_plugin_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 2131755072;
        public static int agc_plugin_20C39C427C0DC45EDDE623F1961B39EF8692D82E13D5C53E83B87FE9C2545BE3 = 2131755073;
        public static int agc_plugin_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2131755074;
        public static int agc_plugin_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2131755075;
        public static int agc_plugin_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2131755076;
        public static int agc_plugin_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 2131755077;
        public static int agc_plugin_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 2131755078;
        public static int agc_plugin_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2131755079;
        public static int agc_plugin_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 2131755080;
        public static int agc_plugin_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 2131755081;
        public static int agc_plugin_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2131755082;
        public static int agc_plugin_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 2131755083;
        public static int agc_plugin_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 2131755084;
        public static int agc_plugin_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2131755085;
        public static int agc_plugin_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 2131755086;
        public static int agc_plugin_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 2131755087;
        public static int agc_plugin_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 2131755088;
        public static int agc_plugin_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 2131755089;
        public static int agc_plugin_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 2131755090;
        public static int agc_plugin_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 2131755091;
        public static int agc_plugin_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 2131755092;
        public static int agc_plugin_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2131755093;
        public static int agc_plugin_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 2131755094;
        public static int agc_plugin_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 2131755095;
        public static int agc_plugin_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2131755096;
        public static int agc_plugin_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 2131755097;
        public static int agc_plugin_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 2131755098;
        public static int agc_plugin_DA2F073E06F78938166F247273729DFE465BF7E46105C13CE7CC651047BF0CA4 = 2131755099;
        public static int agc_plugin_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 2131755100;
        public static int agc_plugin_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 2131755101;
        public static int app_name = 2131755103;
        public static int cart_url = 2131755114;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131755122;
        public static int gcm_defaultSenderId = 2131755149;
        public static int google_api_key = 2131755150;
        public static int google_app_id = 2131755151;
        public static int google_crash_reporting_api_key = 2131755152;
        public static int google_storage_bucket = 2131755153;
        public static int internet_error = 2131755165;
        public static int next = 2131755305;
        public static int no_thank = 2131755306;
        public static int notifications = 2131755308;
        public static int notifications_description = 2131755309;
        public static int open_with = 2131755312;
        public static int orders = 2131755313;
        public static int orders_url = 2131755314;
        public static int profile = 2131755320;
        public static int profile_url = 2131755321;
        public static int project_id = 2131755322;
        public static int remove_huawei_login = 2131755327;
        public static int remove_login = 2131755328;
        public static int retry = 2131755329;
        public static int saved_first_launch = 2131755330;
        public static int shop = 2131755333;
        public static int shop_url = 2131755334;
        public static int splash_config = 2131755335;
        public static int splash_text = 2131755336;
        public static int support = 2131755338;
        public static int support_url = 2131755339;
        public static int telegram = 2131755342;
        public static int telegram_url = 2131755343;
        public static int user_agent = 2131755347;
        public static int walkthrough_discuss_telegram = 2131755350;
        public static int walkthrough_get_started = 2131755351;
        public static int walkthrough_text = 2131755348;
        public static int walkthrough_title = 2131755349;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_PelsalinNet = 2131821055;
        public static int Theme_PelsalinNet_Dark = 2131821056;
        public static int Theme_PelsalinNet_Default = 2131821057;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131951616;
        public static int data_extraction_rules = 2131951617;
        public static int remote_config_defaults = 2131951619;

        private xml() {
        }
    }
}
