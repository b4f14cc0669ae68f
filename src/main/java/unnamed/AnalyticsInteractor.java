package unnamed;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

import java.util.List;

public interface AnalyticsInteractor {
    void trackPart(TextGrabberLanguage first, TextGrabberLanguage second);

    void trackProductList(ProductCatalog.ProductList productList);

    void trackAer(String first, String second, LanguageSelection.LanguagePair languagePair);

    void trackAes(String first, String second, LanguageSelection.LanguagePair languagePair, int value);

    void trackEer(String first, String second, String third, String fourth);

    void trackCos(String first, String second, boolean flag);

    void trackAny(String text, List<? extends TextGrabberLanguage> languages, int value);

    void trackCae(String text, boolean flag);

    void trackAfn(String text);

    void trackAgn(String text);

    void trackAha(String text);

    void trackAin(String text);

    void trackAtc(String text);

    void trackAto(String text);

    void trackCga(String text);

    void trackClo(String text);

    void trackDtt(String text);

    void trackFga(String text);

    void trackHaa(String text);

    void trackIia(String text);

    void trackIrn(String text);

    void trackLda(String text);

    void trackNta(String text);

    void trackAhn(String first, String second, LanguageSelection.LanguagePair languagePair);

    void trackAlc(List<? extends TextGrabberLanguage> languages, int value);

    void trackLge(FirebaseScreenParameter screenParameter);

    void trackNss(boolean flag);

    void trackNst(boolean flag);

    void trackOfe(boolean flag);

    void trackOid(boolean flag);

    void trackOtt(boolean flag);

    void trackSdv(boolean flag);

    void trackSot(boolean flag);

    void trackFtv(boolean flag);

    void trackHtv(boolean flag);

    void trackAic(boolean flag);

    void trackDoi(boolean flag);

    void trackPan(String text, int value);

    void trackAsa(LanguageSelection.LanguagePair languagePair);

    void trackAjt(int value);

    void trackIts(int value);

    void trackPlv(int value);

    void trackPlw(int value);

    void trackPls(int value);

    void trackKsl(int value);

    void trackPlw(String text, LanguageSelection.LanguagePair languagePair);

    void trackAkt(String first, String second);

    void trackWth(String first, String second);

    void trackAjl(List<? extends TextGrabberLanguage> languages);

    void trackAnl(List<? extends TextGrabberLanguage> languages);

    void trackSostlc(List<? extends TextGrabberLanguage> languages);

    void trackAie();

    void trackAiy();

    void trackAln();

    void trackApp();

    void trackBan();

    void trackBnd();

    void trackCle();

    void trackCon();

    void trackCut();

    void trackDel();

    void trackDgn();

    void trackDlt();

    void trackDpr();

    void trackDtl();

    void trackEdt();

    void trackFlc();

    void trackFlo();

    void trackFto();

    void trackGlc();

    void trackGlo();

    void trackGto();

    void trackHoo();

    void trackHto();

    void trackIld();

    void trackInd();

    void trackInt();

    void trackIto();

    void trackIuc();

    void trackKlp();

    void trackKto();

    void trackLcl();

    void trackLdc();

    void trackLdn();

    void trackLic();

    void trackLin();

    void trackLod();

    void trackLoo();

    void trackLto();

    void trackMfn();

    void trackMlo();

    void trackMnc();

    void trackMpc();

    void trackMpn();

    void trackMrc();

    void trackMrn();

    void trackMse();

    void trackMso();

    void trackNco();

    void trackPmn();

    void trackPmo();

    void trackPpo();

    void trackPpr();

    void trackPrn();

    void trackPrp();

    void trackRai();

    void trackRas();

    void trackRaw();

    void trackRcp();

    void trackRec();

    void trackRee();

    void trackRio();

    void trackRmn();

    void trackRmo();

    void trackRpc();

    void trackRph();

    void trackRto();

    void trackSea();

    void trackSen();

    void trackShr();

    void trackSic();

    void trackSil();

    void trackSim();

    void trackSis();

    void trackSki();

    void trackSrn();

    void trackStop();

    void trackTlo();

    void trackTmn();

    void trackTmo();

    void trackTtl();

    void trackTto();

    void trackTuc();

    void trackVie();

    void trackVof();

    void trackVon();

    void trackYda();

    void trackYdc();
}
