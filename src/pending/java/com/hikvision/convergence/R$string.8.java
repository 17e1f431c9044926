package com.hikvision.convergence;

/**
 * Each constant is an Android string resource ID: pass it to Context.getString or
 * Resources.getString to get the text for the current locale. The names form one flat namespace,
 * so country names, event labels and error texts sit side by side. Neighbouring entries need not
 * be related.
 */
public final class R$string {
    /**
     * 2131899536 is 0x7F123490 in hex. In the standard resource ID layout the top byte 0x7F is the
     * application package, the next byte 0x12 is the resource type, and the low 16 bits 0x3490 are
     * the entry index. Every value in this class shares the 0x7F12 prefix, so all of these names
     * are entries of a single resource type.
     */
    final static public int kOSCVGErrorLAP006044 = 2131899536;
    final static public int kOSCVGErrorLAP006045 = 2131899537;
    final static public int kOSCVGErrorLAP006046 = 2131899538;
    /**
     * Error codes skip numbers (006047 and 006048 have no constant), yet the IDs stay contiguous:
     * 2131899538 is followed by 2131899539. An ID is never the error code plus an offset. Look a
     * string up by its name, never by arithmetic on the code.
     */
    final static public int kOSCVGErrorLAP006049 = 2131899539;
    final static public int kOSCVGErrorLAP006050 = 2131899540;
    final static public int kOSCVGErrorLAP006051 = 2131899541;
    final static public int kOSCVGErrorLAP006052 = 2131899542;
    final static public int kOSCVGErrorLAP006053 = 2131899543;
    final static public int kOSCVGErrorLAP006054 = 2131899544;
    final static public int kOSCVGErrorLAP006063 = 2131899545;
    final static public int kOSCVGErrorLAP006064 = 2131899546;
    final static public int kOSCVGErrorLAP006065 = 2131899547;
    final static public int kOSCVGErrorLAP006066 = 2131899548;
    final static public int kOSCVGErrorLAP006067 = 2131899549;
    final static public int kOSCVGErrorLAP006068 = 2131899550;
    final static public int kOSCVGErrorLAP006069 = 2131899551;
    final static public int kOSCVGErrorLAP006070 = 2131899552;
    final static public int kOSCVGErrorLAP006071 = 2131899553;
    final static public int kOSCVGErrorLAP006072 = 2131899554;
    final static public int kOSCVGErrorLAP006073 = 2131899555;
    final static public int kOSCVGErrorLAP006074 = 2131899556;
    final static public int kOSCVGErrorLAP006075 = 2131899557;
    final static public int kOSCVGErrorLAP006076 = 2131899558;
    final static public int kOSCVGErrorLAP006077 = 2131899559;
    final static public int kOSCVGErrorLAP006078 = 2131899560;
    final static public int kOSCVGErrorLAP006080 = 2131899561;
    final static public int kOSCVGErrorLAP006081 = 2131899562;
    final static public int kOSCVGErrorLAP006085 = 2131899563;
    /**
     * Crossing into another code group (LAP006 to LAP007) does not open a new ID range either.
     * Each ID is simply the previous one plus 1, ordered by name.
     */
    final static public int kOSCVGErrorLAP007011 = 2131899564;
    final static public int kOSCVGErrorLAP007012 = 2131899565;
    final static public int kOSCVGErrorLAP007013 = 2131899566;
    final static public int kOSCVGErrorLAP007014 = 2131899567;
    final static public int kOSCVGErrorLAP007015 = 2131899568;
    final static public int kOSCVGErrorLAP008000 = 2131899569;
    final static public int kOSCVGErrorLAP008001 = 2131899570;
    final static public int kOSCVGErrorLAP008003 = 2131899571;
    final static public int kOSCVGErrorLAP008004 = 2131899572;
    final static public int kOSCVGErrorLAP008006 = 2131899573;
    final static public int kOSCVGErrorLAP008007 = 2131899574;
    final static public int kOSCVGErrorLAP008008 = 2131899575;
    final static public int kOSCVGErrorLAP008009 = 2131899576;
    final static public int kOSCVGErrorLAP008011 = 2131899577;
    final static public int kOSCVGErrorLAP008012 = 2131899578;
    final static public int kOSCVGErrorLAP008013 = 2131899579;
    final static public int kOSCVGErrorLAP008014 = 2131899580;
    final static public int kOSCVGErrorLAP008015 = 2131899581;
    final static public int kOSCVGErrorLAP008016 = 2131899582;
    final static public int kOSCVGErrorLAP008017 = 2131899583;
    final static public int kOSCVGErrorLAP008018 = 2131899584;
    final static public int kOSCVGErrorLAP008019 = 2131899585;
    final static public int kOSCVGErrorLAP008020 = 2131899586;
    final static public int kOSCVGErrorLAP008021 = 2131899587;
    final static public int kOSCVGErrorLAP008022 = 2131899588;
    final static public int kOSCVGErrorLAP008023 = 2131899589;
    final static public int kOSCVGErrorLAP008025 = 2131899590;
    final static public int kOSCVGErrorLAP008026 = 2131899591;
    final static public int kOSCVGErrorLAP008027 = 2131899592;
    final static public int kOSCVGErrorLAP008028 = 2131899593;
    final static public int kOSCVGErrorLAP008029 = 2131899594;
    final static public int kOSCVGErrorLAP008033 = 2131899595;
    final static public int kOSCVGErrorLAP008034 = 2131899596;
    final static public int kOSCVGErrorLAP008035 = 2131899597;
    final static public int kOSCVGErrorLAP008036 = 2131899598;
    final static public int kOSCVGErrorLAP008037 = 2131899599;
    final static public int kOSCVGErrorLAP008038 = 2131899600;
    final static public int kOSCVGErrorLAP008039 = 2131899601;
    final static public int kOSCVGErrorLAP008040 = 2131899602;
    final static public int kOSCVGErrorLAP008041 = 2131899603;
    final static public int kOSCVGErrorLAP008042 = 2131899604;
    final static public int kOSCVGErrorLAP008043 = 2131899605;
    final static public int kOSCVGErrorLAP008055 = 2131899606;
    final static public int kOSCVGErrorLAP008061 = 2131899607;
    final static public int kOSCVGErrorLAP008065 = 2131899608;
    final static public int kOSCVGErrorLAP008066 = 2131899609;
    final static public int kOSCVGErrorLAP008067 = 2131899610;
    final static public int kOSCVGErrorLAP008068 = 2131899611;
    final static public int kOSCVGErrorLAP008069 = 2131899612;
    final static public int kOSCVGErrorLAP008070 = 2131899613;
    final static public int kOSCVGErrorLAP008071 = 2131899614;
    final static public int kOSCVGErrorLAP008072 = 2131899615;
    final static public int kOSCVGErrorLAP008077 = 2131899616;
    final static public int kOSCVGErrorLAP008078 = 2131899617;
    final static public int kOSCVGErrorLAP008079 = 2131899618;
    final static public int kOSCVGErrorLAP008082 = 2131899619;
    final static public int kOSCVGErrorLAP008083 = 2131899620;
    final static public int kOSCVGErrorLAP008084 = 2131899621;
    final static public int kOSCVGErrorLAP008085 = 2131899622;
    final static public int kOSCVGErrorLAP008086 = 2131899623;
    final static public int kOSCVGErrorLAP008092 = 2131899624;
    final static public int kOSCVGErrorLAP008093 = 2131899625;
    final static public int kOSCVGErrorLAP009010 = 2131899626;
    final static public int kOSCVGErrorLAP009011 = 2131899627;
    final static public int kOSCVGErrorLAP009012 = 2131899628;
    final static public int kOSCVGErrorLAP009014 = 2131899629;
    final static public int kOSCVGErrorLAP009015 = 2131899630;
    final static public int kOSCVGErrorLAP009016 = 2131899631;
    final static public int kOSCVGErrorLAP009017 = 2131899632;
    final static public int kOSCVGErrorLAP009018 = 2131899633;
    final static public int kOSCVGErrorLAP009019 = 2131899634;
    final static public int kOSCVGErrorLAP009020 = 2131899635;
    final static public int kOSCVGErrorLAP009021 = 2131899636;
    final static public int kOSCVGErrorLAP009022 = 2131899637;
    final static public int kOSCVGErrorLAP010000 = 2131899638;
    final static public int kOSCVGErrorLAP010001 = 2131899639;
    final static public int kOSCVGErrorLAP010003 = 2131899640;
    final static public int kOSCVGErrorLAP010004 = 2131899641;
    final static public int kOSCVGErrorLAP010005 = 2131899642;
    final static public int kOSCVGErrorLAP010006 = 2131899643;
    final static public int kOSCVGErrorLAP010010 = 2131899644;
    final static public int kOSCVGErrorLAP010011 = 2131899645;
    final static public int kOSCVGErrorLAP010013 = 2131899646;
    final static public int kOSCVGErrorLAP010014 = 2131899647;
    final static public int kOSCVGErrorLAP010015 = 2131899648;
    final static public int kOSCVGErrorLAP010016 = 2131899649;
    final static public int kOSCVGErrorLAP010017 = 2131899650;
    final static public int kOSCVGErrorLAP010019 = 2131899651;
    final static public int kOSCVGErrorLAP010020 = 2131899652;
    final static public int kOSCVGErrorLAP011004 = 2131899653;
    final static public int kOSCVGErrorLAP011009 = 2131899654;
    final static public int kOSCVGErrorLAP011010 = 2131899655;
    final static public int kOSCVGErrorLAP011011 = 2131899656;
    final static public int kOSCVGErrorLAP011012 = 2131899657;
    final static public int kOSCVGErrorLAP011013 = 2131899658;
    final static public int kOSCVGErrorLAP011014 = 2131899659;
    final static public int kOSCVGErrorLAP011015 = 2131899660;
    final static public int kOSCVGErrorLAP011016 = 2131899661;
    final static public int kOSCVGErrorLAP011018 = 2131899662;
    final static public int kOSCVGErrorLAP011021 = 2131899663;
    final static public int kOSCVGErrorLAP011022 = 2131899664;
    final static public int kOSCVGErrorLAP011023 = 2131899665;
    final static public int kOSCVGErrorLAP014001 = 2131899666;
    final static public int kOSCVGErrorLAP014002 = 2131899667;
    final static public int kOSCVGErrorLAP014003 = 2131899668;
    final static public int kOSCVGErrorLAP014004 = 2131899669;
    final static public int kOSCVGErrorLAP014005 = 2131899670;
    final static public int kOSCVGErrorLAP014006 = 2131899671;
    final static public int kOSCVGErrorLAP014007 = 2131899672;
    final static public int kOSCVGErrorLAP016001 = 2131899673;
    final static public int kOSCVGErrorLAP016002 = 2131899674;
    final static public int kOSCVGErrorLAP016003 = 2131899675;
    final static public int kOSCVGErrorLAP016004 = 2131899676;
    final static public int kOSCVGErrorLAP016005 = 2131899677;
    final static public int kOSCVGErrorLAP016007 = 2131899678;
    final static public int kOSCVGErrorLAP016008 = 2131899679;
    final static public int kOSCVGErrorLAP016009 = 2131899680;
    final static public int kOSCVGErrorLAP016010 = 2131899681;
    final static public int kOSCVGErrorLAP017001 = 2131899682;
    final static public int kOSCVGErrorLAP017002 = 2131899683;
    final static public int kOSCVGErrorLAP017003 = 2131899684;
    final static public int kOSCVGErrorLAP017004 = 2131899685;
    final static public int kOSCVGErrorLAP020002 = 2131899686;
    final static public int kOSCVGErrorLAP020011 = 2131899687;
    final static public int kOSCVGErrorLAP020012 = 2131899688;
    final static public int kOSCVGErrorLAP020013 = 2131899689;
    final static public int kOSCVGErrorLAP020016 = 2131899690;
    final static public int kOSCVGErrorLAP020017 = 2131899691;
    final static public int kOSCVGErrorLAP020018 = 2131899692;
    final static public int kOSCVGErrorLAP020021 = 2131899693;
    final static public int kOSCVGErrorLAP020022 = 2131899694;
    final static public int kOSCVGErrorLAP020023 = 2131899695;
    final static public int kOSCVGErrorLAP020024 = 2131899696;
    final static public int kOSCVGErrorLAP020025 = 2131899697;
    final static public int kOSCVGErrorLAP020026 = 2131899698;
    final static public int kOSCVGErrorLAP020027 = 2131899699;
    final static public int kOSCVGErrorLAP020029 = 2131899700;
    final static public int kOSCVGErrorLAP020030 = 2131899701;
    final static public int kOSCVGErrorLAP020031 = 2131899702;
    final static public int kOSCVGErrorLAP020032 = 2131899703;
    final static public int kOSCVGErrorLAP020033 = 2131899704;
    final static public int kOSCVGErrorLAP020034 = 2131899705;
    final static public int kOSCVGErrorLAP020035 = 2131899706;
    final static public int kOSCVGErrorLAP020036 = 2131899707;
    final static public int kOSCVGErrorLAP020037 = 2131899708;
    final static public int kOSCVGErrorLAP020038 = 2131899709;
    final static public int kOSCVGErrorLAP020039 = 2131899710;
    final static public int kOSCVGErrorLAP020040 = 2131899711;
    final static public int kOSCVGErrorLAP020041 = 2131899712;
    final static public int kOSCVGErrorLAP020042 = 2131899713;
    final static public int kOSCVGErrorLAP020043 = 2131899714;
    final static public int kOSCVGErrorLAP020048 = 2131899715;
    final static public int kOSCVGErrorLAP020052 = 2131899716;
    final static public int kOSCVGErrorLAP020053 = 2131899717;
    final static public int kOSCVGErrorLAP021101 = 2131899718;
    final static public int kOSCVGErrorLAP021102 = 2131899719;
    final static public int kOSCVGErrorLAP021103 = 2131899720;
    final static public int kOSCVGErrorLAP021104 = 2131899721;
    final static public int kOSCVGErrorLAP021106 = 2131899722;
    final static public int kOSCVGErrorLAP021107 = 2131899723;
    final static public int kOSCVGErrorLAP021108 = 2131899724;
    final static public int kOSCVGErrorLAP021109 = 2131899725;
    final static public int kOSCVGErrorLAP022004 = 2131899726;
    final static public int kOSCVGErrorLAP022011 = 2131899727;
    final static public int kOSCVGErrorLAP022012 = 2131899728;
    final static public int kOSCVGErrorLAP022111 = 2131899729;
    final static public int kOSCVGErrorLAP022112 = 2131899730;
    final static public int kOSCVGErrorLAP022113 = 2131899731;
    final static public int kOSCVGErrorLAP022114 = 2131899732;
    final static public int kOSCVGErrorLAP022115 = 2131899733;
    final static public int kOSCVGErrorLAP022116 = 2131899734;
    final static public int kOSCVGErrorLAP022117 = 2131899735;
    final static public int kOSCVGErrorLAP022118 = 2131899736;
    final static public int kOSCVGErrorLAP022120 = 2131899737;
    final static public int kOSCVGErrorLAP022121 = 2131899738;
    final static public int kOSCVGErrorLAP022122 = 2131899739;
    final static public int kOSCVGErrorLAP022123 = 2131899740;
    final static public int kOSCVGErrorLAP022124 = 2131899741;
    final static public int kOSCVGErrorLAP022125 = 2131899742;
    final static public int kOSCVGErrorLAP023005 = 2131899743;
    final static public int kOSCVGErrorLAP023006 = 2131899744;
    final static public int kOSCVGErrorLAP023007 = 2131899745;
    final static public int kOSCVGErrorLAP023010 = 2131899746;
    final static public int kOSCVGErrorLAP023011 = 2131899747;
    final static public int kOSCVGErrorLAP023012 = 2131899748;
    final static public int kOSCVGErrorLAP023013 = 2131899749;
    final static public int kOSCVGErrorLAP023014 = 2131899750;
    final static public int kOSCVGErrorLAP023015 = 2131899751;
    final static public int kOSCVGErrorLAP025100 = 2131899752;
    final static public int kOSCVGErrorLAP026311 = 2131899753;
    final static public int kOSCVGErrorLAP026312 = 2131899754;
    final static public int kOSCVGErrorLAP026313 = 2131899755;
    final static public int kOSCVGErrorLAP026314 = 2131899756;
    final static public int kOSCVGErrorLAP026315 = 2131899757;
    final static public int kOSCVGErrorLAP026317 = 2131899758;
    final static public int kOSCVGErrorLAP026318 = 2131899759;
    final static public int kOSCVGErrorLAP026322 = 2131899760;
    final static public int kOSCVGErrorLAP026323 = 2131899761;
    final static public int kOSCVGErrorLAP026324 = 2131899762;
    final static public int kOSCVGErrorLAP026325 = 2131899763;
    final static public int kOSCVGErrorLAP026330 = 2131899764;
    final static public int kOSCVGErrorLAP026331 = 2131899765;
    final static public int kOSCVGErrorLAP026334 = 2131899766;
    final static public int kOSCVGErrorLAP026335 = 2131899767;
    final static public int kOSCVGErrorLAP026337 = 2131899768;
    final static public int kOSCVGErrorLAP026365 = 2131899769;
    final static public int kOSCVGErrorLAP026366 = 2131899770;
    final static public int kOSCVGErrorLAP026367 = 2131899771;
    final static public int kOSCVGErrorLAP026368 = 2131899772;
    final static public int kOSCVGErrorLAP026370 = 2131899773;
    final static public int kOSCVGErrorLAP026371 = 2131899774;
    final static public int kOSCVGErrorLAP027001 = 2131899775;
    final static public int kOSCVGErrorLAP027002 = 2131899776;
    final static public int kOSCVGErrorLAP027003 = 2131899777;
    final static public int kOSCVGErrorLAP027004 = 2131899778;
    final static public int kOSCVGErrorLAP027005 = 2131899779;
    final static public int kOSCVGErrorLAP027006 = 2131899780;
    final static public int kOSCVGErrorLAP027007 = 2131899781;
    final static public int kOSCVGErrorLAP028001 = 2131899782;
    final static public int kOSCVGErrorLAP029187 = 2131899783;
    final static public int kOSCVGErrorLAP029191 = 2131899784;
    final static public int kOSCVGErrorLAP029194 = 2131899785;
    final static public int kOSCVGErrorLAP029195 = 2131899786;
    final static public int kOSCVGErrorLAP043001 = 2131899787;
    final static public int kOSCVGErrorLAP043002 = 2131899788;
    final static public int kOSCVGErrorLAP043003 = 2131899789;
    final static public int kOSCVGErrorLAP043004 = 2131899790;
    final static public int kOSCVGErrorLAP043005 = 2131899791;
    final static public int kOSCVGErrorLAP043006 = 2131899792;
    final static public int kOSCVGErrorLAP043008 = 2131899793;
    final static public int kOSCVGErrorLAP047002 = 2131899794;
    final static public int kOSCVGErrorLAP054009 = 2131899795;
    final static public int kOSCVGErrorLAP054016 = 2131899796;
    final static public int kOSCVGErrorLAP102001 = 2131899797;
    final static public int kOSCVGErrorLAP102002 = 2131899798;
    final static public int kOSCVGErrorLAP121001 = 2131899799;
    final static public int kOSCVGErrorLAP121002 = 2131899800;
    final static public int kOSCVGErrorLAP121003 = 2131899801;
    /**
     * The IDs follow case-sensitive character order of the full name, not reading order.
     * "kOSCVGErrorOSCVG000001" (2131899802) comes before "kOSCVGErrorOccurred" (2131899804)
     * because uppercase 'S' sorts ahead of lowercase 'c'.
     */
    final static public int kOSCVGErrorOSCVG000001 = 2131899802;
    final static public int kOSCVGErrorOSCVG000005 = 2131899803;
    /**
     * Plain descriptive names and coded names share one ordered sequence. Any added or renamed
     * string can shift the IDs of every name that sorts after it.
     */
    final static public int kOSCVGErrorOccurred = 2131899804;
    /**
     * Here too, "SADPSDK" (2131899805 to 2131899810) comes before "Search" (2131899811) because
     * uppercase 'A' sorts ahead of lowercase 'e'.
     */
    final static public int kOSCVGErrorSADPSDK2009 = 2131899805;
    final static public int kOSCVGErrorSADPSDK2019 = 2131899806;
    final static public int kOSCVGErrorSADPSDK2020 = 2131899807;
    final static public int kOSCVGErrorSADPSDK2021 = 2131899808;
    final static public int kOSCVGErrorSADPSDK2024 = 2131899809;
    final static public int kOSCVGErrorSADPSDK2033 = 2131899810;
    /**
     * The two timeout texts sit after the SADPSDK codes only because of their spelling. Their IDs
     * say nothing about any grouping of the timeouts themselves.
     */
    final static public int kOSCVGErrorSearchDeviceStatusTimeout = 2131899811;
    final static public int kOSCVGErrorSearchDeviceTimeout = 2131899812;
    /**
     * The VMS codes follow the same name ordering: 000000 and 000001 come before 002002. The
     * numeric gap between codes leaves no gap in the IDs (2131899813 to 2131899820).
     */
    final static public int kOSCVGErrorVMS000000 = 2131899813;
    final static public int kOSCVGErrorVMS000001 = 2131899814;
    final static public int kOSCVGErrorVMS002002 = 2131899815;
    final static public int kOSCVGErrorVMS002006 = 2131899816;
    final static public int kOSCVGErrorVMS003002 = 2131899817;
    final static public int kOSCVGErrorVMS003005 = 2131899818;
    final static public int kOSCVGErrorVMS021006 = 2131899819;
    final static public int kOSCVGErrorVMS021101 = 2131899820;
    /**
     * Country names follow the error block directly. "kOSCVGErrorVMS021101" (2131899820) sorts
     * just before "kOSCVGEstonia" (2131899821) because 'r' precedes 's'.
     */
    final static public int kOSCVGEstonia = 2131899821;
    final static public int kOSCVGEthiopia = 2131899822;
    final static public int kOSCVGEuropeOther = 2131899823;
    final static public int kOSCVGEventCentre = 2131899824;
    final static public int kOSCVGEventFilterAllEvent = 2131899825;
    final static public int kOSCVGEventLoopDetectSTP = 2131899826;
    final static public int kOSCVGEventRuleBatchCopyPrompt = 2131899827;
    /**
     * In the event type block the declaration order below differs from the order of the IDs. The
     * IDs follow string order of the names, where "kOSCVGEventType11" sorts after
     * "kOSCVGEventType109", not after "kOSCVGEventType10". So do not infer an ID from its position
     * in this list or from the number in the name.
     */
    final static public int kOSCVGEventType1 = 2131899828;
    /**
     * EventType10 is 2131899829, and the next ID, 2131899830, belongs to EventType100 (declared
     * further down), not to EventType11.
     */
    final static public int kOSCVGEventType10 = 2131899829;
    /**
     * 2131899840 falls between EventType109 (2131899839) and EventType110 (2131899841), which is
     * where "11" sorts among the three-digit names.
     */
    final static public int kOSCVGEventType11 = 2131899840;
    /**
     * The same string order puts EventType12 at 2131899851, right after EventType119 (2131899850).
     */
    final static public int kOSCVGEventType12 = 2131899851;
    /**
     * EventType13 (2131899857) follows EventType129 (2131899856). There are no names for 122 to
     * 126, so the 12x run is shorter and the gap before 13 is smaller.
     */
    final static public int kOSCVGEventType13 = 2131899857;
    /**
     * EventType14 (2131899868) follows EventType139 (2131899867). The run EventType140 to
     * EventType142 then takes 2131899869 to 2131899871 before EventType15.
     */
    final static public int kOSCVGEventType14 = 2131899868;
    /**
     * EventType15 to EventType18 have no three-digit names sorting between them, so their IDs run
     * consecutively from 2131899872 to 2131899875. EventType18 holds the highest ID in this class.
     */
    final static public int kOSCVGEventType15 = 2131899872;
    final static public int kOSCVGEventType16 = 2131899873;
    final static public int kOSCVGEventType17 = 2131899874;
    final static public int kOSCVGEventType18 = 2131899875;
    /**
     * The three-digit event types start at 2131899830, immediately after EventType10. EventType100
     * to EventType109 take ten consecutive IDs ending at 2131899839.
     */
    final static public int kOSCVGEventType100 = 2131899830;
    final static public int kOSCVGEventType101 = 2131899831;
    final static public int kOSCVGEventType102 = 2131899832;
    final static public int kOSCVGEventType103 = 2131899833;
    final static public int kOSCVGEventType104 = 2131899834;
    final static public int kOSCVGEventType105 = 2131899835;
    final static public int kOSCVGEventType106 = 2131899836;
    final static public int kOSCVGEventType107 = 2131899837;
    final static public int kOSCVGEventType108 = 2131899838;
    final static public int kOSCVGEventType109 = 2131899839;
    /**
     * EventType110 to EventType119 take 2131899841 to 2131899850. EventType11 (2131899840) sits
     * just before this run in ID order.
     */
    final static public int kOSCVGEventType110 = 2131899841;
    final static public int kOSCVGEventType111 = 2131899842;
    final static public int kOSCVGEventType112 = 2131899843;
    final static public int kOSCVGEventType113 = 2131899844;
    final static public int kOSCVGEventType114 = 2131899845;
    final static public int kOSCVGEventType115 = 2131899846;
    final static public int kOSCVGEventType116 = 2131899847;
    final static public int kOSCVGEventType117 = 2131899848;
    final static public int kOSCVGEventType118 = 2131899849;
    final static public int kOSCVGEventType119 = 2131899850;
    final static public int kOSCVGEventType120 = 2131899852;
    final static public int kOSCVGEventType121 = 2131899853;
    /**
     * EventType127 takes 2131899854, directly after EventType121 at 2131899853. Missing names
     * leave no holes in the ID sequence.
     */
    final static public int kOSCVGEventType127 = 2131899854;
    final static public int kOSCVGEventType128 = 2131899855;
    final static public int kOSCVGEventType129 = 2131899856;
    final static public int kOSCVGEventType130 = 2131899858;
    final static public int kOSCVGEventType131 = 2131899859;
    final static public int kOSCVGEventType132 = 2131899860;
    final static public int kOSCVGEventType133 = 2131899861;
    final static public int kOSCVGEventType134 = 2131899862;
    final static public int kOSCVGEventType135 = 2131899863;
    final static public int kOSCVGEventType136 = 2131899864;
    final static public int kOSCVGEventType137 = 2131899865;
    final static public int kOSCVGEventType138 = 2131899866;
    final static public int kOSCVGEventType139 = 2131899867;
    /**
     * EventType140 to EventType142 take 2131899869 to 2131899871. Their IDs are lower than
     * EventType15's even though they are declared after it in the numeric sense.
     */
    final static public int kOSCVGEventType140 = 2131899869;
    final static public int kOSCVGEventType141 = 2131899870;
    final static public int kOSCVGEventType142 = 2131899871;
}
