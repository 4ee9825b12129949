/*
 * Declares the HTTP endpoints of the quiz backend for Retrofit, which turns each method into a
 * Call that the caller runs with execute or enqueue. Every method except getStudent is a
 * form-encoded POST whose first field, action, selects the operation inside the target script.
 * Most of them also repeat the identity fields username, passwort_hash and serial. Paths are
 * index3.php, index.php, benachrichtigungupdate.php and app_client.php, resolved against the base
 * URL set where the Retrofit instance is built. Only getStudent is a GET, and it sends action as a
 * query parameter.
 */
package de.hp.webservices;

import de.hp.modeles.FCM.GetInvitationReply;
import de.hp.modeles.anrede_wechseln.AnredeWechseln;
import de.hp.modeles.aufgeben.Aufgeben;
import de.hp.modeles.benachrichtigungen.Benachrichtigungen;
import de.hp.modeles.fragen.GetFragen;
import de.hp.modeles.fragen.defined_fragen.GetDefinedFragen;
import de.hp.modeles.freudeloeschen.FreundeLoeschen;
import de.hp.modeles.freundehinzufuegen.FreundeHinzufuegen;
import de.hp.modeles.gegnersuchen.GegnerSuchen;
import de.hp.modeles.gegnerzublockieren.Gegnerzublockieren;
import de.hp.modeles.getalllverlaufspiele.Getallverlaufspiele;
import de.hp.modeles.geteinzelstat.GeteinzelStat;
import de.hp.modeles.getonlinestat.GetonlineStat;
import de.hp.modeles.login.GetUserInfo;
import de.hp.modeles.login.LoginAuthentification;
import de.hp.modeles.mainactivityrefresh.MainActivityRefresh;
import de.hp.modeles.nachderrunde.NachderRunde;
import de.hp.modeles.newsletter.Newsletter;
import de.hp.modeles.newsletter_check.NewsletterCheck;
import de.hp.modeles.passwortwechseln.Passwortwechseln;
import de.hp.modeles.signup.CreateUser;
import de.hp.modeles.statistikenresponse.StatistikenResponse;
import de.hp.modeles.tokenupdate.TokenUpdate;
import de.hp.modeles.unbekanntespiel.UnbekannteSpiel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiInterface {
    //Start GetList
    @GET("user.php")
    Call<String> getStudent(@Query("action") String action);

    //SignIN
    @FormUrlEncoded
    @POST("index3.php")
    Call<GetUserInfo> getUserInfo(@Field("action") String action,
                                  @Field("username") String username,
                                  @Field("serial") String serialnummer,
                                  @Field("passwort_hash") String passwort,
                                  @Field("token") String token);
    //SignINEnd

    //CreateAccount
    @FormUrlEncoded
    @POST("index3.php")
    Call<CreateUser> createNewUser(@Field("action") String action,
                                   @Field("token") String token,
                                   @Field("username") String username,
                                   @Field("serial") String serialnummer,
                                   @Field("passwort_hash") String passwort,
                                   @Field("anrede") String anrede,
                                   @Field("email") String email,
                                   @Field("vorname") String vorname,
                                   @Field("nachname") String nachname,
                                   @Field("geburtstag") String geburtstag,
                                   @Field("land") String land,
                                   @Field("telefon") String telefon,
                                   @Field("ist_schueler") String ist_schueler);
    //CreateAccountEnd

    //Userlogin
    @FormUrlEncoded
    @POST("index3.php")
    Call<LoginAuthentification> userAuthentification(@Field("action") String action,
                                   @Field("username") String username,
                                   @Field("passwort_hash") String passwortHash,
                                   @Field("serial") String serialnummer);
    //UserloginENd

    //FreundeHinzufügen
    @FormUrlEncoded
    @POST("index3.php")
    Call<FreundeHinzufuegen> freundeEinladung(@Field("action") String action,
                                              @Field("username") String username,
                                              @Field("id_suchende_username") String idSuchendeUsername,
                                              @Field("passwort_hash") String passwortHash,
                                              @Field("serial") String serialnummer);
    //FreundeHinzufügenEnd

    //Freunde Löschen
    @FormUrlEncoded
    @POST("index3.php")
    Call<FreundeLoeschen> deleteFreunde(@Field("action") String action,
                                              @Field("username") String username,
                                              @Field("id_freunde") String idFreunde,
                                              @Field("passwort_hash") String passwortHash,
                                              @Field("serial") String serialnummer);
    //FreundeLöschenEnd

    //GegnerSuchen
    @FormUrlEncoded
    @POST("index3.php")
    Call<GegnerSuchen> gegnerSuchen(@Field("action") String action,
                                              @Field("username") String username,
                                              @Field("username_zu_suchen") String usernameZuSuchen,
                                              @Field("passwort_hash") String passwortHash,
                                              @Field("serial") String serialnummer);
    //GegnerSuchenEnd

    //GegnerZuBlockieren
    @FormUrlEncoded
    @POST("index3.php")
    Call<Gegnerzublockieren> gegnerZuBlockieren(@Field("action") String action,
                                              @Field("username") String username,
                                              @Field("username_zu_suchen") String usernameZuSuchen,
                                              @Field("passwort_hash") String passwortHash,
                                              @Field("serial") String serialnummer);
    //GegnerZuBlockierenEnd


    //MainActivityRefresh
    @FormUrlEncoded
    @POST("index3.php")
    Call<MainActivityRefresh> mainActivityRefresh(@Field("action") String action,
                                                @Field("username") String username,
                                                @Field("serial") String serial,
                                                @Field("passwort_hash") String passwortHash,
                                                @Field("token") String token,
                                                  @Field("code_version") String code_version);
    //MainActivityRefreshEnd

    //SendeEinladung
    @FormUrlEncoded
    @POST("index3.php")
    Call<GegnerSuchen> sendeEinladung(@Field("action") String action,
                                                   @Field("username") String username,
                                                   @Field("id_gegner") String id_gegner,
                                                   @Field("passwort_hash") String passwortHash,
                                                   @Field("serial") String serial);
    //SendeEinladungEnd

    //SpielEinladungAntwort
    @FormUrlEncoded
    @POST("index3.php")
    Call<GetInvitationReply> spielEinladungAntwort(@Field("action") String action,
                                                  @Field("username") String username,
                                                  @Field("passwort_hash") String passwortHash,
                                                  @Field("serial") String serial,
                                                  @Field("reply") String reply,
                                                  @Field("id_einlader") String id_einlader,
                                                   @Field("rounde") String rounde,
                                                   @Field("spielid") String spielid);
    //SpielEinladungAntwortEnd

    //GetFragen
    @FormUrlEncoded
    @POST("index3.php")
    Call<GetFragen> getFragen(@Field("action") String action,
                                                   @Field("username") String username,
                                                   @Field("serial") String serial,
                                                   @Field("token") String token,
                                                   @Field("passwort_hash") String passwortHash,
                                                   @Field("themen_id") String themenId,
                                                   @Field("mode") String mode,
                                                   @Field("gegnerid") String gegnerid);
    //GetFragenEnd

    //GetDefinedFragen
    @FormUrlEncoded
    @POST("index3.php")
    Call<GetDefinedFragen> getDefinedFragen(@Field("action") String action,
                                   @Field("username") String username,
                                   @Field("serial") String serial,
                                   @Field("passwort_hash") String passwortHash,
                                   @Field("themen_id") String themenId,
                                   @Field("f1_id") String f1_id,
                                   @Field("f2_id") String f2_id,
                                   @Field("f3_id") String f3_id,
                                   @Field("spielID") String spielID,
                                   @Field("gegnerid") String gegnerid);
    //GetDefinedFragenEnd

    //NachderRunde
    @FormUrlEncoded
    @POST("index3.php")
    Call<NachderRunde> nachDerRunde(@Field("action") String action,
                                            @Field("username") String username,
                                            @Field("passwort_hash") String passwortHash,
                                            @Field("serial") String serial,
                                            @Field("spielID") String spielID,
                                            @Field("teil") String teil,
                                            @Field("runde") String runde,
                                            @Field("runde_score") String runde_score,
                                            @Field("gegnerid") String gegnerid,
                                            @Field("myErgJson") String myErgJson,
                                            @Field("my_total_score") String my_total_score,
                                            @Field("gegner_total_score") String gegner_total_score,
                                            @Field("richtig_beantworten") String richtig_beantworten,
                                            @Field("falsch_beantworten") String falsch_beantworten,
                                    @Field("total_beantworten") String total_beantworten,
                                    @Field("nummer_des_spiels") String nummer_des_spiels,
                                    @Field("aufgegeben_stat") String aufgegeben_stat,
                                    @Field("score") String score);
    //NachderRundeEnd

    //GetAllVerlaufSpiele
    @FormUrlEncoded
    @POST("index3.php")
    Call<Getallverlaufspiele> getAllVerlaufSpiele(@Field("action") String action,
                                    @Field("username") String username,
                                    @Field("passwort_hash") String passwortHash,
                                    @Field("serial") String serial);
    //GetAllVerlaufSpieleEnd


    //GetEinzelStat
    @FormUrlEncoded
    @POST("index.php")
    Call<GeteinzelStat> getEinzelStat(@Field("action") String action,
                                                  @Field("username") String username,
                                                  @Field("passwort_hash") String passwortHash,
                                                  @Field("serial") String serial);
    //GetEinzelStatEnd


    //GetOnlineStat
    @FormUrlEncoded
    @POST("index.php")
    Call<GetonlineStat> getOnlineStat(@Field("action") String action,
                                    @Field("username") String username,
                                    @Field("passwort_hash") String passwortHash,
                                    @Field("serial") String serial);
    //GetOnlineStatEnd


    //UnbekannteSpieler
    @FormUrlEncoded
    @POST("index.php")
    Call<UnbekannteSpiel> unbekannteSpieler(@Field("action") String action,
                                      @Field("username") String username,
                                      @Field("passwort_hash") String passwortHash,
                                      @Field("serial") String serial);
    //UnbekannteSpielerEnd

    //TestAbfrage
    @FormUrlEncoded
    @POST("index3.php")
    Call<GegnerSuchen> testAbfrage(@Field("action") String action,
                                            @Field("username") String username,
                                            @Field("passwort_hash") String passwortHash,
                                            @Field("serial") String serial);
    //TestAbfrageEnd

    //BNStatSenden
    @FormUrlEncoded
    @POST("benachrichtigungupdate.php")
    Call<GegnerSuchen> BNStatSenden(@Field("action") String action,
                                            @Field("username") String username,
                                            @Field("passwort_hash") String passwortHash,
                                            @Field("result") String result,
                                            @Field("id_benachrichtigung") String id_benachrichtigung);
    //BNStatSendenEnd
    //psStatSenden
    @FormUrlEncoded
    @POST("benachrichtigungupdate.php")
    Call<GegnerSuchen> psStatSenden(@Field("action") String action,
                                                 @Field("username") String username,
                                                 @Field("passwort_hash") String passwortHash,
                                                 @Field("result") String result);
    //psStatSendenEnd

    //passwortWechseln
    @FormUrlEncoded
    @POST("index3.php")
    Call<Passwortwechseln> passwortWechseln(@Field("action") String action,
                                   @Field("username") String username,
                                   @Field("neue_passowrt_hash") String neue_passowrt_hash,
                                   @Field("passwort_hash") String passwortHash,
                                   @Field("serial") String serial);
    //passwortWechselnEnd

    //sendSchreibfehler
    @FormUrlEncoded
    @POST("index.php")
    Call<Passwortwechseln> sendSchreibfehler(@Field("action") String action,
                                   @Field("username") String username,
                                   @Field("passwort_hash") String passwortHash,
                                             @Field("serial") String serial,
                                   @Field("frage_id") String frage_id,
                                             @Field("nachricht") String nachricht);
    //sendSchreibfehlerEnd

    //updateeinzelspiel
    @FormUrlEncoded
    @POST("index3.php")
    Call<StatistikenResponse> updateeinzelspiel(@Field("action") String action,
                                             @Field("username") String username,
                                             @Field("passwort_hash") String passwortHash,
                                             @Field("serial") String serial,
                                             @Field("richtig_beantworten") String richtig_beantworten,
                                             @Field("falsch_beantworten") String falsch_beantworten,
                                                @Field("total_beantworten") String total_beantworten,
                                                @Field("nummer_des_spiels") String nummer_des_spiels,
                                                @Field("score") String score);
    //updateeinzelspielEnd

    //Newsletter Insert
    @FormUrlEncoded
    @POST("index3.php")
    Call<Newsletter> newsletter_insert(@Field("action") String action,
                                                @Field("username") String username,
                                                @Field("passwort_hash") String passwortHash,
                                                @Field("serial") String serial,
                                                @Field("email") String email,
                                    @Field("web_hash") String web_hash);
    //Newsletter Insert Ende

    //Newsletter
    @FormUrlEncoded
    @POST("index3.php")
    Call<NewsletterCheck> newsletter_check(@Field("action") String action,
                                   @Field("username") String username,
                                   @Field("passwort_hash") String passwortHash,
                                   @Field("serial") String serial);
    //Newsletter Ende

    //profil_bearbeitung
    @FormUrlEncoded
    @POST("index3.php")
    Call<AnredeWechseln> profil_bearbeitung(@Field("action") String action,
                                          @Field("username") String username,
                                          @Field("passwort_hash") String passwortHash,
                                          @Field("serial") String serial,
                                          @Field("vorname") String vorname,
                                          @Field("nachname") String nachname,
                                          @Field("handynummer") String handynummer,
                                          @Field("ist_schuler") String ist_schuler,
                                            @Field("geschlecht") String geschlecht);
    //profil_bearbeitung Ende

    //passwort_vergessen
    @FormUrlEncoded
    @POST("index3.php")
    Call<Newsletter> passwort_vergessen(@Field("action") String action,
                                             @Field("username") String username,
                                             @Field("serial") String serial,
                                             @Field("neue_passwort") String neue_passwort,
                                             @Field("neue_passwort_hash") String neue_passwort_hash,
                                        @Field("email") String email);
    //passwort_vergessen Ende

    //updateToken
    @FormUrlEncoded
    @POST("index3.php")
    Call<TokenUpdate> updateToken(@Field("action") String action,
                                        @Field("serial") String serial,
                                        @Field("token") String token);
    //updateToken Ende

    //spielerBlockieren
    @FormUrlEncoded
    @POST("index3.php")
    Call<Passwortwechseln> spielerBlockieren(@Field("action") String action,
                                  @Field("username") String username,
                                  @Field("id_blockiert_spieler") String id_blockiert_spieler,
                                  @Field("passwort_hash") String passwort_hash,
                                  @Field("serial") String serial);
    //spielerBlockieren Ende

    //aufGeben
    @FormUrlEncoded
    @POST("index3.php")
    Call<Aufgeben> aufGeben(@Field("action") String action,
                                        @Field("username") String username,
                                        @Field("passwort_hash") String passwort_hash,
                                        @Field("serial") String serial,
                                        @Field("id_spiel") String id_spiel,
                                        @Field("id_gegner") String id_gegner,
                                        @Field("my_total_score") String my_total_score,
                                        @Field("gegner_total_score") String gegner_total_score,
                                        @Field("richtig_beantworten") String richtig_beantworten,
                                        @Field("falsch_beantworten") String falsch_beantworten,
                                        @Field("total_beantworten") String total_beantworten,
                                        @Field("nummer_des_spiels") String nummer_des_spiels,
                                        @Field("aufgegeben_stat") String aufgegeben_stat,
                            @Field("score") String score);
    //aufGeben Ende
    //aufGebenReply
    @FormUrlEncoded
    @POST("index3.php")
    Call<Aufgeben> aufGebenReply(@Field("action") String action,
                            @Field("username") String username,
                            @Field("passwort_hash") String passwort_hash,
                            @Field("serial") String serial);
    //aufGebenReply Ende

    //benachrichtigung_stat
    @FormUrlEncoded
    @POST("app_client.php")
    Call<Benachrichtigungen> benachrichtigung_stat(@Field("action") String action,
                                                @Field("username") String username,
                                                @Field("serial") String serial,
                                                @Field("token") String token,
                                                @Field("id") String id);
    //benachrichtigung_stat Ende

}
