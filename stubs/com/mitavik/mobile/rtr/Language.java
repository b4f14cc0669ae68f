// Stands in for the real-time recognition SDK's language list, which can't be had.
package com.mitavik.mobile.rtr;

public enum Language {
    Afrikaans, Albanian, Basque, Belarusian, Breton, Bulgarian, Catalan, Chechen, ChineseSimplified,
    ChineseTraditional, CrimeanTatar, Croatian, Czech, Danish, Dutch, English, Estonian, Fijian, Finnish,
    French, German, Greek, Hawaiian, Hungarian, Icelandic, Indonesian, Irish, Italian, Japanese, Kabardian,
    Korean, Latin, Latvian, Lithuanian, Macedonian, Malay, Maori, Moldavian, Mongol, NorwegianBokmal,
    NorwegianNynorsk, Ossetic, Polish, Portuguese, PortugueseBrazilian, Provencal, RhaetoRomanic, Romanian,
    Russian, Samoan, Serbian, Slovak, Slovenian, Spanish, Swahili, Swedish, Tagalog, Tatar, Turkish,
    Ukrainian, Welsh
}
