package de.hp.quiz;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int blumen2 = 2130771980;
        public static final int bounce = 2130771981;
        public static final int fade_in = 2130771998;
        public static final int fade_in_comp = 2130771999;
        public static final int fade_in_fade_out = 2130772000;
        public static final int fade_in_fade_out2 = 2130772001;
        public static final int fade_in_fade_out3 = 2130772002;
        public static final int from_middl = 2130772004;
        public static final int left_out = 2130772005;
        public static final int move = 2130772006;
        public static final int move_thema = 2130772007;
        public static final int right_in = 2130772011;
        public static final int slide_left = 2130772012;
        public static final int slide_right = 2130772013;
        public static final int to_middl = 2130772014;

        private anim() {
        }
    }

    public static final class array {
        public static final int array_dot_active = 2130903040;
        public static final int array_dot_inactive = 2130903041;
        public static final int fruits = 2130903044;

        private array() {
        }
    }

    public static final class attr {
        public static final int cAngleEnd = 2130968708;
        public static final int cAngleStart = 2130968709;
        public static final int cFillColor = 2130968710;
        public static final int cRadius = 2130968711;
        public static final int cStrokeColor = 2130968712;
        public static final int metaButtonBarButtonStyle = 2130969341;
        public static final int metaButtonBarStyle = 2130969342;

        private attr() {
        }
    }

    public static final class color {
        public static final int CadetBlue = 2131099648;
        public static final int CornflowerBlue = 2131099649;
        public static final int DarkGoldenrod = 2131099650;
        public static final int DarkGreen = 2131099651;
        public static final int DarkOrange = 2131099652;
        public static final int DodgerBlue = 2131099653;
        public static final int GreenYellow = 2131099654;
        public static final int IndianRed = 2131099655;
        public static final int LightGreen = 2131099656;
        public static final int LimeGreen = 2131099657;
        public static final int PaleVioletRed = 2131099658;
        public static final int ShowcaseBackground = 2131099659;
        public static final int SpringGreen = 2131099660;
        public static final int Tan = 2131099661;
        public static final int Tomato = 2131099662;
        public static final int White = 2131099663;
        public static final int accent = 2131099689;
        public static final int allergie_1 = 2131099692;
        public static final int allergie_3 = 2131099693;
        public static final int atmung_1 = 2131099696;
        public static final int atmung_3 = 2131099697;
        public static final int aufgegeben_1_color = 2131099698;
        public static final int aufgegeben_3_color = 2131099699;
        public static final int aufgegeben_midd = 2131099700;
        public static final int aufgegeben_stroke = 2131099701;
        public static final int auge_1 = 2131099702;
        public static final int auge_3 = 2131099703;
        public static final int bewegungsapparat_1 = 2131099708;
        public static final int bewegungsapparat_33 = 2131099709;
        public static final int black = 2131099710;
        public static final int black_overlay = 2131099711;
        public static final int blut_1 = 2131099712;
        public static final int blut_3 = 2131099713;
        public static final int cost = 2131099774;
        public static final int dot_dark_screen1 = 2131099817;
        public static final int dot_dark_screen2 = 2131099818;
        public static final int dot_dark_screen3 = 2131099819;
        public static final int dot_dark_screen4 = 2131099820;
        public static final int dot_dark_screen5 = 2131099821;
        public static final int dot_dark_screen6 = 2131099822;
        public static final int dot_dark_screen7 = 2131099823;
        public static final int dot_dark_screen8 = 2131099824;
        public static final int dot_light_screen1 = 2131099825;
        public static final int dot_light_screen2 = 2131099826;
        public static final int dot_light_screen3 = 2131099827;
        public static final int dot_light_screen4 = 2131099828;
        public static final int dot_light_screen5 = 2131099829;
        public static final int dot_light_screen6 = 2131099830;
        public static final int dot_light_screen7 = 2131099831;
        public static final int dot_light_screen8 = 2131099832;
        public static final int fortpflanzung_1 = 2131099837;
        public static final int fortpflanzung_3 = 2131099838;
        public static final int galle_1 = 2131099839;
        public static final int galle_3 = 2131099840;
        public static final int gewebe1 = 2131099841;
        public static final int gewebe3 = 2131099842;
        public static final int gewonnen_1_color = 2131099843;
        public static final int gewonnen_3_color = 2131099844;
        public static final int gewonnen_midd = 2131099845;
        public static final int gewonnen_stroke = 2131099846;
        public static final int green = 2131099847;
        public static final int grundlagen_1 = 2131099848;
        public static final int grundlagen_3 = 2131099849;
        public static final int harnapparat_1 = 2131099850;
        public static final int harnapparat_3 = 2131099851;
        public static final int haut_1 = 2131099852;
        public static final int haut_2 = 2131099853;
        public static final int haut_3 = 2131099854;
        public static final int herz_1 = 2131099855;
        public static final int herz_3 = 2131099856;
        public static final int hormone_1 = 2131099859;
        public static final int hormone_3 = 2131099860;
        public static final int infektionskrankheiten_1 = 2131099861;
        public static final int infektionskrankheiten_3 = 2131099862;
        public static final int injektionen_1 = 2131099863;
        public static final int injektionen_3 = 2131099864;
        public static final int iron = 2131099865;
        public static final int kreislauf_1 = 2131099866;
        public static final int kreislauf_3 = 2131099867;
        public static final int leber_1 = 2131099868;
        public static final int leber_3 = 2131099869;
        public static final int lymphe_1 = 2131099870;
        public static final int lymphe_3 = 2131099871;
        public static final int nervensystem_1 = 2131100345;
        public static final int nervensystem_2 = 2131100346;
        public static final int nervensystem_3 = 2131100347;
        public static final int ohr_1 = 2131100351;
        public static final int ohr_2 = 2131100352;
        public static final int ohr_3 = 2131100353;
        public static final int onkologie_1 = 2131100354;
        public static final int onkologie_3 = 2131100355;
        public static final int pankreas_1 = 2131100356;
        public static final int pankreas_3 = 2131100357;
        public static final int psyche_1 = 2131100372;
        public static final int psyche_2 = 2131100373;
        public static final int psyche_3 = 2131100374;
        public static final int stat_not_selected_farbe = 2131100382;
        public static final int stoffwechsel_1 = 2131100383;
        public static final int stoffwechsel_3 = 2131100384;
        public static final int theme_b1 = 2131100394;
        public static final int theme_b2 = 2131100395;
        public static final int unen_1_color = 2131100398;
        public static final int unen_3_color = 2131100399;
        public static final int unen_midd = 2131100400;
        public static final int unen_stroke = 2131100401;
        public static final int verdauung_1 = 2131100402;
        public static final int verdauung_2 = 2131100403;
        public static final int verdauung_3 = 2131100404;
        public static final int verloren_1_color = 2131100405;
        public static final int verloren_3_color = 2131100406;
        public static final int verloren_midd = 2131100407;
        public static final int verloren_stroke = 2131100408;
        public static final int white = 2131100422;
        public static final int yellow = 2131100423;
        public static final int zelle_1 = 2131100424;
        public static final int zelle_3 = 2131100425;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165267;
        public static final int activity_vertical_margin = 2131165268;
        public static final int dots_height = 2131165381;
        public static final int dots_margin_bottom = 2131165382;
        public static final int showcase_description = 2131165820;
        public static final int showcase_title = 2131165825;
        public static final int slide_title = 2131165826;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int accept = 2131230805;
        public static final int adonis_blueme = 2131230806;
        public static final int allein_spielen = 2131230807;
        public static final int allergie = 2131230808;
        public static final int anleitung = 2131230809;
        public static final int antworten_items_background = 2131230810;
        public static final int app_startseite_neu = 2131230811;
        public static final int atmung = 2131230812;
        public static final int aufgegeben_bg = 2131230813;
        public static final int auge = 2131230814;
        public static final int b_ = 2131230817;
        public static final int b_1 = 2131230818;
        public static final int b_2 = 2131230819;
        public static final int b_3 = 2131230820;
        public static final int b_4 = 2131230821;
        public static final int b_5 = 2131230822;
        public static final int b_6 = 2131230823;
        public static final int b_7 = 2131230824;
        public static final int b_8 = 2131230825;
        public static final int background = 2131230826;
        public static final int baustelle = 2131230827;
        public static final int bewegungsapparat = 2131230828;
        public static final int bild_laden = 2131230829;
        public static final int blokierte_spieler = 2131230830;
        public static final int blume_gorss = 2131230831;
        public static final int blut = 2131230832;
        public static final int button_background = 2131230844;
        public static final int button_background22 = 2131230845;
        public static final int dialog_box = 2131230956;
        public static final int dialog_btn = 2131230957;
        public static final int drawable_circular_progress = 2131230958;
        public static final int einladung_button_popup = 2131230959;
        public static final int einladung_button_popup2 = 2131230960;
        public static final int einladung_button_popup_desactivated = 2131230961;
        public static final int einstellungen = 2131230962;
        public static final int falsch = 2131230963;
        public static final int falschitem = 2131230964;
        public static final int fb = 2131230965;
        public static final int fortpflanzung = 2131230966;
        public static final int frau = 2131230967;
        public static final int freunde_item_background = 2131230968;
        public static final int galle = 2131230969;
        public static final int gegen_bekannten_spieler = 2131230970;
        public static final int gegen_unbekannten_spieler = 2131230971;
        public static final int gesamt_stat = 2131230972;
        public static final int gewebe = 2131230973;
        public static final int gewonnen_bg = 2131230974;
        public static final int grundlagen = 2131230977;
        public static final int harnapparat = 2131230979;
        public static final int haut = 2131230980;
        public static final int herz = 2131230981;
        public static final int homepage_blume = 2131230982;
        public static final int hormone = 2131230983;
        public static final int ic_camera_enhance_white_48dp = 2131230986;
        public static final int ic_clear_white_48dp = 2131230987;
        public static final int ic_error_outline_white_48dp = 2131230991;
        public static final int ic_info_outline_white_48dp = 2131231024;
        public static final int ic_people_white_48dp = 2131231168;
        public static final int ic_redo_white_48dp = 2131231173;
        public static final int ic_share_white_48dp = 2131231174;
        public static final int ic_star_rate_white_18dp = 2131231175;
        public static final int icon_erinnerung = 2131231182;
        public static final int icon_implementation_blue = 2131231183;
        public static final int icon_teilen = 2131231184;
        public static final int icon_teilen__1_ = 2131231185;
        public static final int infektionskrankheiten = 2131231186;
        public static final int injektionen = 2131231187;
        public static final int kreislauf = 2131231188;
        public static final int leber = 2131231189;
        public static final int logo = 2131231190;
        public static final int logo_hp_quiz = 2131231191;
        public static final int logo_main_background = 2131231192;
        public static final int lymphe = 2131231193;
        public static final int main_header_bg = 2131231202;
        public static final int main_info_tran = 2131231203;
        public static final int mann = 2131231204;
        public static final int mehr = 2131231215;
        public static final int mehr_erfahren = 2131231216;
        public static final int mitteilungen = 2131231226;
        public static final int nervensystem = 2131231258;
        public static final int newsletter = 2131231259;
        public static final int notification_button_icon_refined = 2131231267;
        public static final int notification_button_new_design = 2131231268;
        public static final int notification_klein = 2131231270;
        public static final int ohne_hinter = 2131231275;
        public static final int ohr = 2131231276;
        public static final int onkologie = 2131231277;
        public static final int pankreas = 2131231278;
        public static final int passwort_wechseln = 2131231279;
        public static final int pfeil_gross = 2131231280;
        public static final int profil_einstellungen = 2131231285;
        public static final int progress = 2131231286;
        public static final int progress_animation = 2131231287;
        public static final int psyche = 2131231288;
        public static final int r1 = 2131231330;
        public static final int r2 = 2131231331;
        public static final int r3 = 2131231332;
        public static final int r4 = 2131231333;
        public static final int r5 = 2131231334;
        public static final int r6 = 2131231335;
        public static final int rank = 2131231336;
        public static final int rank_icon_top_3d55d46d28b3d8b6bbc8834c73b01481d = 2131231337;
        public static final int richtig = 2131231338;
        public static final int richtigitem = 2131231339;
        public static final int richtigitem2 = 2131231340;
        public static final int round_background = 2131231341;
        public static final int schreibfehler = 2131231342;
        public static final int score = 2131231343;
        public static final int signup_background = 2131231344;
        public static final int smiley_uups_kompressed = 2131231345;
        public static final int stat = 2131231346;
        public static final int stat_not_selected_background = 2131231347;
        public static final int stat_not_selected_left = 2131231348;
        public static final int stat_not_selected_right = 2131231349;
        public static final int stat_selected_background = 2131231350;
        public static final int stat_selected_left = 2131231351;
        public static final int stat_selected_right = 2131231352;
        public static final int statistiken_info = 2131231353;
        public static final int stoffwechsel = 2131231354;
        public static final int telefon = 2131231355;
        public static final int themen_box1 = 2131231358;
        public static final int themen_box2 = 2131231359;
        public static final int themen_box3 = 2131231360;
        public static final int themen_box4 = 2131231361;
        public static final int themen_title_bg = 2131231362;
        public static final int top_spieler_ryce_stroke = 2131231365;
        public static final int top_spieler_stroke = 2131231366;
        public static final int ueber_uns = 2131231367;
        public static final int ueber_uns2 = 2131231368;
        public static final int ueber_uns_3 = 2131231369;
        public static final int unentschieden_bg = 2131231370;
        public static final int veloren_bg = 2131231371;
        public static final int verdauung = 2131231372;
        public static final int youtube = 2131231373;
        public static final int zelle = 2131231374;

        private drawable() {
        }
    }

    public static final class id {
        public static final int Scroll = 2131296268;
        public static final int Srl = 2131296269;
        public static final int ViewB = 2131296272;
        public static final int acceptieren = 2131296274;
        public static final int add_freunde = 2131296333;
        public static final int aktuelle_spiel = 2131296336;
        public static final int alle_letzte_spiele_anzeigen_txt = 2131296340;
        public static final int alte_pwd = 2131296341;
        public static final int anleitung = 2131296349;
        public static final int anzahlderrunde = 2131296350;
        public static final int anzhal_runde = 2131296351;
        public static final int anzhal_spiele = 2131296352;
        public static final int aufgeben = 2131296357;
        public static final int availability = 2131296363;
        public static final int b1 = 2131296364;
        public static final int b11 = 2131296365;
        public static final int b12 = 2131296366;
        public static final int b13 = 2131296367;
        public static final int b14 = 2131296368;
        public static final int b15 = 2131296369;
        public static final int b16 = 2131296370;
        public static final int b2 = 2131296371;
        public static final int b21 = 2131296372;
        public static final int b22 = 2131296373;
        public static final int b23 = 2131296374;
        public static final int b24 = 2131296375;
        public static final int b25 = 2131296376;
        public static final int b26 = 2131296377;
        public static final int b3 = 2131296378;
        public static final int b31 = 2131296379;
        public static final int b32 = 2131296380;
        public static final int b33 = 2131296381;
        public static final int b34 = 2131296382;
        public static final int b35 = 2131296383;
        public static final int b36 = 2131296384;
        public static final int b4 = 2131296385;
        public static final int b41 = 2131296386;
        public static final int b42 = 2131296387;
        public static final int b43 = 2131296388;
        public static final int b44 = 2131296389;
        public static final int b45 = 2131296390;
        public static final int b46 = 2131296391;
        public static final int b51 = 2131296392;
        public static final int b52 = 2131296393;
        public static final int b53 = 2131296394;
        public static final int b54 = 2131296395;
        public static final int b55 = 2131296396;
        public static final int b56 = 2131296397;
        public static final int b61 = 2131296398;
        public static final int b62 = 2131296399;
        public static final int b63 = 2131296400;
        public static final int b64 = 2131296401;
        public static final int b65 = 2131296402;
        public static final int b66 = 2131296403;
        public static final int back = 2131296404;
        public static final int beendetespiel = 2131296409;
        public static final int beendetespiel2 = 2131296410;
        public static final int beliebiger_spieler = 2131296413;
        public static final int bemerkung = 2131296414;
        public static final int benachrichtigunsbild = 2131296415;
        public static final int benutzername = 2131296416;
        public static final int bestaetigen = 2131296417;
        public static final int bewerten = 2131296418;
        public static final int bildungsangebot = 2131296419;
        public static final int blockierteliste = 2131296420;
        public static final int blockierteliste_txt = 2131296421;
        public static final int bt1 = 2131296433;
        public static final int bt2 = 2131296434;
        public static final int bt3 = 2131296435;
        public static final int bt_freunde_suchen = 2131296436;
        public static final int bt_gegner_suchen = 2131296437;
        public static final int btn_login = 2131296438;
        public static final int btn_next = 2131296439;
        public static final int btn_signup = 2131296440;
        public static final int btn_skip = 2131296441;
        public static final int buttons = 2131296449;
        public static final int buttons_layout = 2131296450;
        public static final int circle_count_down_view = 2131296486;
        public static final int delete = 2131296528;
        public static final int deletebtn = 2131296529;
        public static final int description = 2131296533;
        public static final int ed_freunde_suchen = 2131296561;
        public static final int einladung_freunde_popup = 2131296565;
        public static final int einladung_spiel_popup = 2131296566;
        public static final int einladung_tx = 2131296567;
        public static final int einstellung = 2131296568;
        public static final int einstellung_recycler = 2131296569;
        public static final int einstellung_version = 2131296570;
        public static final int einzel_bt = 2131296571;
        public static final int einzel_fragen_beatwortet = 2131296572;
        public static final int einzelspiel = 2131296573;
        public static final int eionzelstatrecycler = 2131296574;
        public static final int email = 2131296576;
        public static final int email11 = 2131296577;
        public static final int email_txt = 2131296578;
        public static final int email_txt2 = 2131296579;
        public static final int entfern = 2131296586;
        public static final int ergebniss = 2131296587;
        public static final int erweitern = 2131296588;
        public static final int facebook = 2131296593;
        public static final int fb = 2131296595;
        public static final int fertig_txt = 2131296596;
        public static final int firstLine = 2131296601;
        public static final int frage = 2131296611;
        public static final int fragen_recycler = 2131296612;
        public static final int fragen_scroll = 2131296613;
        public static final int fragen_txt_item = 2131296614;
        public static final int frau_checkbox = 2131296616;
        public static final int freunde_item_relative = 2131296617;
        public static final int freunde_liste_txt = 2131296618;
        public static final int freunde_ln = 2131296619;
        public static final int freunde_recycler = 2131296620;
        public static final int geburtsdatum = 2131296622;
        public static final int gegnerbeendetscore = 2131296623;
        public static final int gegnerid = 2131296624;
        public static final int gegnerliste = 2131296625;
        public static final int gegnerlogoln = 2131296626;
        public static final int gegnerscore = 2131296627;
        public static final int gegnerusername = 2131296628;
        public static final int gesamt = 2131296629;
        public static final int gesamt2 = 2131296630;
        public static final int gespielt_txt = 2131296631;
        public static final int gespielt_txt2 = 2131296632;
        public static final int gewin_proz = 2131296633;
        public static final int gewonnene_spiel = 2131296634;
        public static final int global = 2131296637;
        public static final int handynummer = 2131296649;
        public static final int handynummmer_input = 2131296650;
        public static final int hide = 2131296652;
        public static final int homepage_blume = 2131296658;
        public static final int hpschuleText = 2131296660;
        public static final int im1 = 2131296671;
        public static final int imageView = 2131296673;
        public static final int imageView13 = 2131296674;
        public static final int imageView14 = 2131296675;
        public static final int imageView2 = 2131296676;
        public static final int imageView5 = 2131296677;
        public static final int imageView6 = 2131296678;
        public static final int imgviewln = 2131296679;
        public static final int info_txt = 2131296682;
        public static final int infoss = 2131296683;
        public static final int inhalt = 2131296684;
        public static final int input_email = 2131296686;
        public static final int input_name = 2131296687;
        public static final int input_password = 2131296688;
        public static final int input_username = 2131296689;
        public static final int itemrelative = 2131296704;
        public static final int ja = 2131296705;
        public static final int keinleztespiel = 2131296708;
        public static final int keinspiel = 2131296709;
        public static final int knt = 2131296710;
        public static final int last_updated = 2131296714;
        public static final int layoutDots = 2131296716;
        public static final int letzteSpiele = 2131296719;
        public static final int letzten_6_monaten = 2131296720;
        public static final int letzten_6_monaten2 = 2131296721;
        public static final int linearLayout = 2131296726;
        public static final int linearLayout3 = 2131296727;
        public static final int link = 2131296728;
        public static final int link_login = 2131296729;
        public static final int link_signup = 2131296730;
        public static final int list_item_btn = 2131296733;
        public static final int list_item_btn2 = 2131296734;
        public static final int list_item_text = 2131296735;
        public static final int list_item_thumbnail = 2131296736;
        public static final int ln1 = 2131296739;
        public static final int lnSPielen = 2131296740;
        public static final int ln_aktuelle = 2131296741;
        public static final int ln_letztespiele = 2131296742;
        public static final int ln_letztespiele1 = 2131296743;
        public static final int lnbt = 2131296744;
        public static final int lnloschen = 2131296745;
        public static final int lnnn = 2131296746;
        public static final int logo = 2131296748;
        public static final int logo_image = 2131296749;
        public static final int lv_letztespiele = 2131296751;
        public static final int main_info = 2131296752;
        public static final int main_info_img = 2131296753;
        public static final int main_info_ln = 2131296754;
        public static final int main_scroll = 2131296755;
        public static final int mann_checkbox = 2131296756;
        public static final int mannlich = 2131296757;
        public static final int mehr = 2131296783;
        public static final int mybeendetscore = 2131296866;
        public static final int myid = 2131296867;
        public static final int mylogoln = 2131296868;
        public static final int myscore = 2131296869;
        public static final int myscore_txt = 2131296870;
        public static final int myscore_txt2 = 2131296871;
        public static final int myusername = 2131296872;
        public static final int nachname = 2131296873;
        public static final int nachname_input = 2131296874;
        public static final int nein = 2131296882;
        public static final int neue_pwd = 2131296883;
        public static final int neue_pwd2 = 2131296884;
        public static final int neues_spiel = 2131296885;
        public static final int newsletter2 = 2131296888;
        public static final int newsletterinfo = 2131296889;
        public static final int niewieder = 2131296890;
        public static final int nochmalspielen = 2131296892;
        public static final int notification_icon = 2131296896;
        public static final int nummer = 2131296899;
        public static final int ok = 2131296901;
        public static final int online_bt = 2131296905;
        public static final int onlinestatrecycler = 2131296906;
        public static final int onlinestatrecycler_popup = 2131296907;
        public static final int pdf = 2131296921;
        public static final int percent_txt = 2131296924;
        public static final int percent_txt2 = 2131296925;
        public static final int popup_logo = 2131296936;
        public static final int popup_username = 2131296937;
        public static final int pwd_vergessen = 2131296945;
        public static final int rank = 2131296947;
        public static final int rating = 2131296948;
        public static final int rel1 = 2131296951;
        public static final int reward_text = 2131296953;
        public static final int richtig_fragen = 2131296955;
        public static final int rnd_bg1 = 2131296960;
        public static final int rnd_bg2 = 2131296961;
        public static final int rnd_bg3 = 2131296962;
        public static final int schreibfehler = 2131296971;
        public static final int schreibfehler_edit_text = 2131296972;
        public static final int schuler = 2131296973;
        public static final int screen = 2131296974;
        public static final int secondLine = 2131296990;
        public static final int share = 2131296997;
        public static final int share2 = 2131296998;
        public static final int spaeter = 2131297015;
        public static final int spielen = 2131297017;
        public static final int spieler_suchen = 2131297018;
        public static final int spielstatu = 2131297019;
        public static final int spinnertextview = 2131297020;
        public static final int splash_version = 2131297021;
        public static final int sqlblockierteliste = 2131297026;
        public static final int stat_ln = 2131297037;
        public static final int stat_ln2 = 2131297038;
        public static final int stat_title = 2131297039;
        public static final int statistik_info = 2131297042;
        public static final int statistiken = 2131297043;
        public static final int submit = 2131297050;
        public static final int sw1 = 2131297053;
        public static final int teilen = 2131297069;
        public static final int telefon = 2131297070;
        public static final int themaln_id = 2131297096;
        public static final int themen_name = 2131297097;
        public static final int themen_textview1 = 2131297098;
        public static final int themen_textview2 = 2131297099;
        public static final int themen_textview3 = 2131297100;
        public static final int themen_textview4 = 2131297101;
        public static final int title = 2131297104;
        public static final int top_aller_spieler1 = 2131297112;
        public static final int top_aller_spieler2 = 2131297113;
        public static final int username1 = 2131297130;
        public static final int username2 = 2131297131;
        public static final int viewA = 2131297132;
        public static final int view_pager = 2131297134;
        public static final int view_progress_bar = 2131297135;
        public static final int view_progress_text = 2131297136;
        public static final int vorname = 2131297143;
        public static final int vorname_input = 2131297144;
        public static final int webview = 2131297145;
        public static final int weiblich = 2131297146;
        public static final int weiter = 2131297147;
        public static final int youtube = 2131297153;
        public static final int youtube2 = 2131297154;
        public static final int zug_spiel = 2131297156;
        public static final int zurmain = 2131297157;
        public static final int zurstartzeite = 2131297158;
        public static final int zwischen = 2131297159;

        private id() {
        }
    }

    public static final class integer {
        public static final int CHANNEL_NOTIFY_NEUIGKEITEN = 2131361792;
        public static final int CHANNEL_NOTIFY_SPIELEINLADUNG = 2131361793;
        public static final int CHANNEL_NOTIFY_SPIELVERLAUF = 2131361794;

        private integer() {
        }
    }

    public static final class layout {
        public static final int about_us = 2131492892;
        public static final int activity_login = 2131492893;
        public static final int activity_main = 2131492894;
        public static final int activity_signup = 2131492895;
        public static final int activity_splash = 2131492896;
        public static final int activity_welcome = 2131492897;
        public static final int alerdialog_2 = 2131492898;
        public static final int alle_lezte_spiele_anzeigen = 2131492899;
        public static final int beendetespiel_items = 2131492900;
        public static final int bestaetigung_der_abmeldung = 2131492901;
        public static final int blockierte_spieler = 2131492902;
        public static final int blockierte_spieler_items = 2131492903;
        public static final int blockierte_spieler_liste = 2131492904;
        public static final int dsgvo = 2131492934;
        public static final int einladungpopup = 2131492935;
        public static final int einstellung = 2131492936;
        public static final int einstellung_items = 2131492937;
        public static final int fertigspiel = 2131492938;
        public static final int fragen = 2131492939;
        public static final int fragen_items = 2131492940;
        public static final int freunde_hizufuegen_popup = 2131492941;
        public static final int freunde_items = 2131492942;
        public static final int geschlecht_einstellung = 2131492943;
        public static final int laufendenspiele = 2131492945;
        public static final int layout_count_down_view = 2131492946;
        public static final int main_info_popup = 2131492951;
        public static final int neues_spiel_auswaelen = 2131493016;
        public static final int newsletter = 2131493017;
        public static final int null_list_view = 2131493033;
        public static final int online_top_20_popup = 2131493034;
        public static final int onlinestatu_items = 2131493035;
        public static final int passwort_vergessen = 2131493036;
        public static final int passwort_wechseln = 2131493037;
        public static final int popup_bemerkung = 2131493042;
        public static final int popup_benachrichtigung = 2131493043;
        public static final int popup_frage_leave = 2131493044;
        public static final int popup_ps = 2131493045;
        public static final int popup_ps_bemerkung = 2131493046;
        public static final int popup_ps_bemerkung2 = 2131493047;
        public static final int popup_share_app = 2131493048;
        public static final int popup_spiel_beendet = 2131493049;
        public static final int runde = 2131493050;
        public static final int runde_verlauf = 2131493051;
        public static final int schreibfehler = 2131493052;
        public static final int spieler_suchen = 2131493057;
        public static final int spieler_suchen_items = 2131493058;
        public static final int statistik_einladung_popup = 2131493059;
        public static final int statistik_info_popup = 2131493060;
        public static final int statistiken = 2131493061;
        public static final int statistiken1 = 2131493062;
        public static final int statistiken2 = 2131493063;
        public static final int themen_main = 2131493081;
        public static final int welcome_slide1 = 2131493083;
        public static final int welcome_slide2 = 2131493084;
        public static final int welcome_slide3 = 2131493085;
        public static final int welcome_slide4 = 2131493086;
        public static final int welcome_slide5 = 2131493087;
        public static final int welcome_slide6 = 2131493088;
        public static final int welcome_slide7 = 2131493089;
        public static final int welcome_slide8 = 2131493090;

        private layout() {
        }
    }

    public static final class string {
        public static final int CHANNEL_ID_NEUIGKEITEN = 2131689472;
        public static final int CHANNEL_ID_SPIELEINLADUNG = 2131689473;
        public static final int CHANNEL_ID_SPIELVERLAUF = 2131689474;
        public static final int CHANNEL_NAME_NEUIGKEITEN = 2131689475;
        public static final int CHANNEL_NAME_SPIELEINLADUNG = 2131689476;
        public static final int CHANNEL_NAME_SPIELVERLAUF = 2131689477;
        public static final int CHANNEL_NEUEIGKEITEN_DESCRIPTION = 2131689478;
        public static final int CHANNEL_SPIELEINLADUNG_DESCRIPTION = 2131689479;
        public static final int CHANNEL_SPIELVERLAUF_DESCRIPTION = 2131689480;
        public static final int already_a_member_login = 2131689508;
        public static final int app_name = 2131689510;
        public static final int create_account = 2131689602;
        public static final int default_web_client_id = 2131689603;
        public static final int deutschland = 2131689604;
        public static final int email = 2131689605;
        public static final int facebook_app_id = 2131689610;
        public static final int firebase_database_url = 2131689612;
        public static final int gcm_defaultSenderId = 2131689613;
        public static final int geburtsdatum = 2131689615;
        public static final int google_api_key = 2131689616;
        public static final int google_app_id = 2131689617;
        public static final int google_crash_reporting_api_key = 2131689618;
        public static final int google_storage_bucket = 2131689619;
        public static final int handynummer = 2131689620;
        public static final int inhalt = 2131689623;
        public static final int m_nnlich = 2131689641;
        public static final int nachname = 2131689723;
        public static final int next = 2131689724;
        public static final int password = 2131689726;
        public static final int project_id = 2131689734;
        public static final int schreibungsfehlershowcasedescription = 2131689735;
        public static final int skip = 2131689737;
        public static final int start = 2131689738;
        public static final int username = 2131689743;
        public static final int vorname = 2131689744;
        public static final int weiblich = 2131689746;
        public static final int zur_startseite = 2131689747;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2131755016;
        public static final int AppTheme_Dark = 2131755017;
        public static final int AppTheme_Dark_Dialog = 2131755018;
        public static final int AppTheme_Dark_Dialog2 = 2131755019;
        public static final int Color1SwitchStyle = 2131755287;
        public static final int DialogTheme = 2131755289;
        public static final int FullscreenActionBarStyle = 2131755291;
        public static final int FullscreenTheme = 2131755292;
        public static final int ShowCaseDescriptionStyle = 2131755407;
        public static final int ShowCaseTitleStyle = 2131755408;
        public static final int ShowCaseViewStyle = 2131755409;
        public static final int Theme_Transparent = 2131755667;

        private style() {
        }
    }

    public static final class styleable {
        public static final int ButtonBarContainerTheme_metaButtonBarButtonStyle = 0;
        public static final int ButtonBarContainerTheme_metaButtonBarStyle = 1;
        public static final int SpinnerTextView_android_entries = 0;
        public static final int SpinnerTextView_android_prompt = 1;
        public static final int circleview_cAngleEnd = 0;
        public static final int circleview_cAngleStart = 1;
        public static final int circleview_cFillColor = 2;
        public static final int circleview_cRadius = 3;
        public static final int circleview_cStrokeColor = 4;
        public static final int[] ButtonBarContainerTheme = new int[]{
                2130969341,
                2130969342};
        public static final int[] SpinnerTextView = new int[]{
                16842930,
                16843131};
        public static final int[] circleview = new int[]{
                2130968708,
                2130968709,
                2130968710,
                2130968711,
                2130968712};

        private styleable() {
        }
    }
}
