/*
 * Holds sixty color values, each stored as a long, and gives the set value semantics. The
 * constructor copies each argument into a public final field. toString, hashCode and equals then
 * walk those same fields in the same declared order, and pass each value through the matching
 * ColorValues helper instead of reading the raw long. An instance is complete once built and never
 * changes, so no call order is needed. A field added or removed must be added or removed in all
 * four places, in the same position each time.
 */
package ezpm.colors;

/**
 * Declared final, so no subclass can add state. Any object that passes the instanceof test in
 * equals is therefore exactly this class, which keeps equals symmetric.
 */
public final class CompCanvasPaintColors {

    /**
     * First field in every walk. It leads the toString text, seeds the hash (so its colorHashCode
     * is multiplied by 31 fifty-nine times), and is the first pair checked in equals. Like every
     * field here it is public and final, so callers read it directly and it cannot be reassigned
     * after construction.
     */
    public final long cAlarm;

    public final long cAlarmRegionNo;

    public final long cAlarmRegionYes;

    /**
     * Fields are declared in alphabetical order of name, and the constructor, toString, hashCode
     * and equals all follow that order. Inserting a new field changes the multiplier of every
     * field after it in hashCode, so the hash of every instance changes.
     */
    public final long cAudio1;

    public final long cAudio2;

    public final long cAudio3;

    public final long cAudioDevConfigBlue;

    public final long cAudioDevConfigDarkBlue;

    public final long cAudioDevConfigGrayBlue;

    public final long cAudioDevConfigGreen;

    public final long cAudioDevConfigOrange;

    public final long cAudioDevConfigPurple;

    public final long cAudioDevConfigRed;

    public final long cAudioDevConfigSkyBlue;

    public final long cAudioException;

    public final long cAudioPrompt;

    public final long cAudioWarning;

    public final long cCanvasLine;

    public final long cCanvasRegionAlarm;

    public final long cCanvasRegionBackup01;

    public final long cCanvasRegionBackup02;

    public final long cCanvasRegionBackup03;

    public final long cCanvasRegionRegulation;

    public final long cCollect;

    public final long cCommand;

    public final long cEvent;

    public final long cFastMoving;

    public final long cFileAudio;

    public final long cFileDocument;

    public final long cFileImage;

    public final long cHuman;

    public final long cIntrusion;

    public final long cLedStatusAlert;

    public final long cLedStatusNormal;

    public final long cLedStatusPositive;

    public final long cLedStatusWarning;

    public final long cLineCrossing;

    public final long cLoitering;

    public final long cManual;

    public final long cMotion;

    public final long cMotionAndAlarm;

    public final long cMotionOrAlarm;

    public final long cObjectRemoval;

    public final long cObjectUnattended;

    public final long cParking;

    public final long cPeopleGathering;

    public final long cPos;

    public final long cRecognitionAnimal;

    public final long cRecognitionBicycle;

    public final long cRecognitionBody;

    public final long cRecognitionFace;

    public final long cRecognitionItem;

    public final long cRecognitionManual;

    public final long cRecognitionVca;

    public final long cRecognitionVehicle;

    public final long cRegionEntrance;

    public final long cRegionExiting;

    public final long cSceneChange;

    public final long cTiming;

    /**
     * Last field in every walk. Its colorHashCode is added to the hash with no multiplication.
     * equals returns its colorEquals result directly once all earlier fields have matched.
     */
    public final long cVehicle;

    /**
     * Takes all sixty colors positionally, in declaration order, and stores each one unchanged.
     * There is no check on the values, so any long is accepted as is, including zero or a negative
     * number. Every parameter is a long, so swapping two arguments at a call site compiles without
     * warning; the only way to catch it is to compare the call against this parameter list.
     */
    public CompCanvasPaintColors(final long cAlarm,
                                 final long cAlarmRegionNo,
                                 final long cAlarmRegionYes,
                                 final long cAudio1,
                                 final long cAudio2,
                                 final long cAudio3,
                                 final long cAudioDevConfigBlue,
                                 final long cAudioDevConfigDarkBlue,
                                 final long cAudioDevConfigGrayBlue,
                                 final long cAudioDevConfigGreen,
                                 final long cAudioDevConfigOrange,
                                 final long cAudioDevConfigPurple,
                                 final long cAudioDevConfigRed,
                                 final long cAudioDevConfigSkyBlue,
                                 final long cAudioException,
                                 final long cAudioPrompt,
                                 final long cAudioWarning,
                                 final long cCanvasLine,
                                 final long cCanvasRegionAlarm,
                                 final long cCanvasRegionBackup01,
                                 final long cCanvasRegionBackup02,
                                 final long cCanvasRegionBackup03,
                                 final long cCanvasRegionRegulation,
                                 final long cCollect,
                                 final long cCommand,
                                 final long cEvent,
                                 final long cFastMoving,
                                 final long cFileAudio,
                                 final long cFileDocument,
                                 final long cFileImage,
                                 final long cHuman,
                                 final long cIntrusion,
                                 final long cLedStatusAlert,
                                 final long cLedStatusNormal,
                                 final long cLedStatusPositive,
                                 final long cLedStatusWarning,
                                 final long cLineCrossing,
                                 final long cLoitering,
                                 final long cManual,
                                 final long cMotion,
                                 final long cMotionAndAlarm,
                                 final long cMotionOrAlarm,
                                 final long cObjectRemoval,
                                 final long cObjectUnattended,
                                 final long cParking,
                                 final long cPeopleGathering,
                                 final long cPos,
                                 final long cRecognitionAnimal,
                                 final long cRecognitionBicycle,
                                 final long cRecognitionBody,
                                 final long cRecognitionFace,
                                 final long cRecognitionItem,
                                 final long cRecognitionManual,
                                 final long cRecognitionVca,
                                 final long cRecognitionVehicle,
                                 final long cRegionEntrance,
                                 final long cRegionExiting,
                                 final long cSceneChange,
                                 final long cTiming,
                                 final long cVehicle) {
        super();
        // Each assignment copies one primitive long, so the instance holds no link to the caller's
        // variables. The fields are final and this constructor does not let this escape, so Java
        // guarantees that other threads see these values once construction finishes.
        this.cAlarm = cAlarm;
        this.cAlarmRegionNo = cAlarmRegionNo;
        this.cAlarmRegionYes = cAlarmRegionYes;
        this.cAudio1 = cAudio1;
        this.cAudio2 = cAudio2;
        this.cAudio3 = cAudio3;
        this.cAudioDevConfigBlue = cAudioDevConfigBlue;
        this.cAudioDevConfigDarkBlue = cAudioDevConfigDarkBlue;
        this.cAudioDevConfigGrayBlue = cAudioDevConfigGrayBlue;
        this.cAudioDevConfigGreen = cAudioDevConfigGreen;
        this.cAudioDevConfigOrange = cAudioDevConfigOrange;
        this.cAudioDevConfigPurple = cAudioDevConfigPurple;
        this.cAudioDevConfigRed = cAudioDevConfigRed;
        this.cAudioDevConfigSkyBlue = cAudioDevConfigSkyBlue;
        this.cAudioException = cAudioException;
        this.cAudioPrompt = cAudioPrompt;
        this.cAudioWarning = cAudioWarning;
        this.cCanvasLine = cCanvasLine;
        this.cCanvasRegionAlarm = cCanvasRegionAlarm;
        this.cCanvasRegionBackup01 = cCanvasRegionBackup01;
        this.cCanvasRegionBackup02 = cCanvasRegionBackup02;
        this.cCanvasRegionBackup03 = cCanvasRegionBackup03;
        this.cCanvasRegionRegulation = cCanvasRegionRegulation;
        this.cCollect = cCollect;
        this.cCommand = cCommand;
        this.cEvent = cEvent;
        this.cFastMoving = cFastMoving;
        this.cFileAudio = cFileAudio;
        this.cFileDocument = cFileDocument;
        this.cFileImage = cFileImage;
        this.cHuman = cHuman;
        this.cIntrusion = cIntrusion;
        this.cLedStatusAlert = cLedStatusAlert;
        this.cLedStatusNormal = cLedStatusNormal;
        this.cLedStatusPositive = cLedStatusPositive;
        this.cLedStatusWarning = cLedStatusWarning;
        this.cLineCrossing = cLineCrossing;
        this.cLoitering = cLoitering;
        this.cManual = cManual;
        this.cMotion = cMotion;
        this.cMotionAndAlarm = cMotionAndAlarm;
        this.cMotionOrAlarm = cMotionOrAlarm;
        this.cObjectRemoval = cObjectRemoval;
        this.cObjectUnattended = cObjectUnattended;
        this.cParking = cParking;
        this.cPeopleGathering = cPeopleGathering;
        this.cPos = cPos;
        this.cRecognitionAnimal = cRecognitionAnimal;
        this.cRecognitionBicycle = cRecognitionBicycle;
        this.cRecognitionBody = cRecognitionBody;
        this.cRecognitionFace = cRecognitionFace;
        this.cRecognitionItem = cRecognitionItem;
        this.cRecognitionManual = cRecognitionManual;
        this.cRecognitionVca = cRecognitionVca;
        this.cRecognitionVehicle = cRecognitionVehicle;
        this.cRegionEntrance = cRegionEntrance;
        this.cRegionExiting = cRegionExiting;
        this.cSceneChange = cSceneChange;
        this.cTiming = cTiming;
        this.cVehicle = cVehicle;
    }

    /**
     * Builds text of the form CompCanvasPaintColors(cAlarm=..., ..., cVehicle=...) with the fields
     * in declaration order. Each value is formatted by ColorValues.colorToString rather than
     * printed as a raw number.
     */
    @Override
    public final java.lang.String toString() {
        // All sixty strings are computed into locals before the single concatenation below. The
        // order of these calls matches the order in which the names appear in the result.
        java.lang.String cAlarmStr = ColorValues.colorToString(this.cAlarm);
        java.lang.String cAlarmRegionNoStr = ColorValues.colorToString(this.cAlarmRegionNo);
        java.lang.String cAlarmRegionYesStr = ColorValues.colorToString(this.cAlarmRegionYes);
        java.lang.String cAudio1Str = ColorValues.colorToString(this.cAudio1);
        java.lang.String cAudio2Str = ColorValues.colorToString(this.cAudio2);
        java.lang.String cAudio3Str = ColorValues.colorToString(this.cAudio3);
        java.lang.String cAudioDevConfigBlueStr = ColorValues.colorToString(this.cAudioDevConfigBlue);
        java.lang.String cAudioDevConfigDarkBlueStr = ColorValues.colorToString(this.cAudioDevConfigDarkBlue);
        java.lang.String cAudioDevConfigGrayBlueStr = ColorValues.colorToString(this.cAudioDevConfigGrayBlue);
        java.lang.String cAudioDevConfigGreenStr = ColorValues.colorToString(this.cAudioDevConfigGreen);
        java.lang.String cAudioDevConfigOrangeStr = ColorValues.colorToString(this.cAudioDevConfigOrange);
        java.lang.String cAudioDevConfigPurpleStr = ColorValues.colorToString(this.cAudioDevConfigPurple);
        java.lang.String cAudioDevConfigRedStr = ColorValues.colorToString(this.cAudioDevConfigRed);
        java.lang.String cAudioDevConfigSkyBlueStr = ColorValues.colorToString(this.cAudioDevConfigSkyBlue);
        java.lang.String cAudioExceptionStr = ColorValues.colorToString(this.cAudioException);
        java.lang.String cAudioPromptStr = ColorValues.colorToString(this.cAudioPrompt);
        java.lang.String cAudioWarningStr = ColorValues.colorToString(this.cAudioWarning);
        java.lang.String cCanvasLineStr = ColorValues.colorToString(this.cCanvasLine);
        java.lang.String cCanvasRegionAlarmStr = ColorValues.colorToString(this.cCanvasRegionAlarm);
        java.lang.String cCanvasRegionBackup01Str = ColorValues.colorToString(this.cCanvasRegionBackup01);
        java.lang.String cCanvasRegionBackup02Str = ColorValues.colorToString(this.cCanvasRegionBackup02);
        java.lang.String cCanvasRegionBackup03Str = ColorValues.colorToString(this.cCanvasRegionBackup03);
        java.lang.String cCanvasRegionRegulationStr = ColorValues.colorToString(this.cCanvasRegionRegulation);
        java.lang.String cCollectStr = ColorValues.colorToString(this.cCollect);
        java.lang.String cCommandStr = ColorValues.colorToString(this.cCommand);
        java.lang.String cEventStr = ColorValues.colorToString(this.cEvent);
        java.lang.String cFastMovingStr = ColorValues.colorToString(this.cFastMoving);
        java.lang.String cFileAudioStr = ColorValues.colorToString(this.cFileAudio);
        java.lang.String cFileDocumentStr = ColorValues.colorToString(this.cFileDocument);
        java.lang.String cFileImageStr = ColorValues.colorToString(this.cFileImage);
        java.lang.String cHumanStr = ColorValues.colorToString(this.cHuman);
        java.lang.String cIntrusionStr = ColorValues.colorToString(this.cIntrusion);
        java.lang.String cLedStatusAlertStr = ColorValues.colorToString(this.cLedStatusAlert);
        java.lang.String cLedStatusNormalStr = ColorValues.colorToString(this.cLedStatusNormal);
        java.lang.String cLedStatusPositiveStr = ColorValues.colorToString(this.cLedStatusPositive);
        java.lang.String cLedStatusWarningStr = ColorValues.colorToString(this.cLedStatusWarning);
        java.lang.String cLineCrossingStr = ColorValues.colorToString(this.cLineCrossing);
        java.lang.String cLoiteringStr = ColorValues.colorToString(this.cLoitering);
        java.lang.String cManualStr = ColorValues.colorToString(this.cManual);
        java.lang.String cMotionStr = ColorValues.colorToString(this.cMotion);
        java.lang.String cMotionAndAlarmStr = ColorValues.colorToString(this.cMotionAndAlarm);
        java.lang.String cMotionOrAlarmStr = ColorValues.colorToString(this.cMotionOrAlarm);
        java.lang.String cObjectRemovalStr = ColorValues.colorToString(this.cObjectRemoval);
        java.lang.String cObjectUnattendedStr = ColorValues.colorToString(this.cObjectUnattended);
        java.lang.String cParkingStr = ColorValues.colorToString(this.cParking);
        java.lang.String cPeopleGatheringStr = ColorValues.colorToString(this.cPeopleGathering);
        java.lang.String cPosStr = ColorValues.colorToString(this.cPos);
        java.lang.String cRecognitionAnimalStr = ColorValues.colorToString(this.cRecognitionAnimal);
        java.lang.String cRecognitionBicycleStr = ColorValues.colorToString(this.cRecognitionBicycle);
        java.lang.String cRecognitionBodyStr = ColorValues.colorToString(this.cRecognitionBody);
        java.lang.String cRecognitionFaceStr = ColorValues.colorToString(this.cRecognitionFace);
        java.lang.String cRecognitionItemStr = ColorValues.colorToString(this.cRecognitionItem);
        java.lang.String cRecognitionManualStr = ColorValues.colorToString(this.cRecognitionManual);
        java.lang.String cRecognitionVcaStr = ColorValues.colorToString(this.cRecognitionVca);
        java.lang.String cRecognitionVehicleStr = ColorValues.colorToString(this.cRecognitionVehicle);
        java.lang.String cRegionEntranceStr = ColorValues.colorToString(this.cRegionEntrance);
        java.lang.String cRegionExitingStr = ColorValues.colorToString(this.cRegionExiting);
        java.lang.String cSceneChangeStr = ColorValues.colorToString(this.cSceneChange);
        java.lang.String cTimingStr = ColorValues.colorToString(this.cTiming);
        java.lang.String cVehicleStr = ColorValues.colorToString(this.cVehicle);
        // The field names in this literal are typed by hand. Renaming a field leaves the old name
        // in the output unless this line is edited too.
        return "CompCanvasPaintColors(cAlarm=" + cAlarmStr + ", cAlarmRegionNo=" + cAlarmRegionNoStr + ", cAlarmRegionYes=" + cAlarmRegionYesStr + ", cAudio1=" + cAudio1Str + ", cAudio2=" + cAudio2Str + ", cAudio3=" + cAudio3Str + ", cAudioDevConfigBlue=" + cAudioDevConfigBlueStr + ", cAudioDevConfigDarkBlue=" + cAudioDevConfigDarkBlueStr + ", cAudioDevConfigGrayBlue=" + cAudioDevConfigGrayBlueStr + ", cAudioDevConfigGreen=" + cAudioDevConfigGreenStr + ", cAudioDevConfigOrange=" + cAudioDevConfigOrangeStr + ", cAudioDevConfigPurple=" + cAudioDevConfigPurpleStr + ", cAudioDevConfigRed=" + cAudioDevConfigRedStr + ", cAudioDevConfigSkyBlue=" + cAudioDevConfigSkyBlueStr + ", cAudioException=" + cAudioExceptionStr + ", cAudioPrompt=" + cAudioPromptStr + ", cAudioWarning=" + cAudioWarningStr + ", cCanvasLine=" + cCanvasLineStr + ", cCanvasRegionAlarm=" + cCanvasRegionAlarmStr + ", cCanvasRegionBackup01=" + cCanvasRegionBackup01Str + ", cCanvasRegionBackup02=" + cCanvasRegionBackup02Str + ", cCanvasRegionBackup03=" + cCanvasRegionBackup03Str + ", cCanvasRegionRegulation=" + cCanvasRegionRegulationStr + ", cCollect=" + cCollectStr + ", cCommand=" + cCommandStr + ", cEvent=" + cEventStr + ", cFastMoving=" + cFastMovingStr + ", cFileAudio=" + cFileAudioStr + ", cFileDocument=" + cFileDocumentStr + ", cFileImage=" + cFileImageStr + ", cHuman=" + cHumanStr + ", cIntrusion=" + cIntrusionStr + ", cLedStatusAlert=" + cLedStatusAlertStr + ", cLedStatusNormal=" + cLedStatusNormalStr + ", cLedStatusPositive=" + cLedStatusPositiveStr + ", cLedStatusWarning=" + cLedStatusWarningStr + ", cLineCrossing=" + cLineCrossingStr + ", cLoitering=" + cLoiteringStr + ", cManual=" + cManualStr + ", cMotion=" + cMotionStr + ", cMotionAndAlarm=" + cMotionAndAlarmStr + ", cMotionOrAlarm=" + cMotionOrAlarmStr + ", cObjectRemoval=" + cObjectRemovalStr + ", cObjectUnattended=" + cObjectUnattendedStr + ", cParking=" + cParkingStr + ", cPeopleGathering=" + cPeopleGatheringStr + ", cPos=" + cPosStr + ", cRecognitionAnimal=" + cRecognitionAnimalStr + ", cRecognitionBicycle=" + cRecognitionBicycleStr + ", cRecognitionBody=" + cRecognitionBodyStr + ", cRecognitionFace=" + cRecognitionFaceStr + ", cRecognitionItem=" + cRecognitionItemStr + ", cRecognitionManual=" + cRecognitionManualStr + ", cRecognitionVca=" + cRecognitionVcaStr + ", cRecognitionVehicle=" + cRecognitionVehicleStr + ", cRegionEntrance=" + cRegionEntranceStr + ", cRegionExiting=" + cRegionExitingStr + ", cSceneChange=" + cSceneChangeStr + ", cTiming=" + cTimingStr + ", cVehicle=" + cVehicleStr + ")";
    }

    /**
     * Combines the colorHashCode of each field with a multiply-by-31-and-add chain in declaration
     * order, so the result depends on field order as well as on values. It stays consistent with
     * equals only as long as ColorValues.colorHashCode gives the same int for any two longs that
     * ColorValues.colorEquals treats as equal. Any field compared in equals must also appear here.
     */
    @Override
    public final int hashCode() {
        // The chain is seeded with the first field rather than a constant. If every colorHashCode
        // were 0, the result would be 0.
        int result = ColorValues.colorHashCode(this.cAlarm);
        // Each step is result = result * 31 + next. With only two fields whose colorHashCode
        // values were 2 and 3, this gives 2 * 31 + 3 = 65. Here the chain runs fifty-nine times.
        // int arithmetic wraps modulo 2^32 on overflow rather than throwing, and that wrap is
        // expected after the first few steps.
        result = result * 31 + ColorValues.colorHashCode(this.cAlarmRegionNo);
        result = result * 31 + ColorValues.colorHashCode(this.cAlarmRegionYes);
        result = result * 31 + ColorValues.colorHashCode(this.cAudio1);
        result = result * 31 + ColorValues.colorHashCode(this.cAudio2);
        result = result * 31 + ColorValues.colorHashCode(this.cAudio3);
        result = result * 31 + ColorValues.colorHashCode(this.cAudioDevConfigBlue);
        result = result * 31 + ColorValues.colorHashCode(this.cAudioDevConfigDarkBlue);
        result = result * 31 + ColorValues.colorHashCode(this.cAudioDevConfigGrayBlue);
        result = result * 31 + ColorValues.colorHashCode(this.cAudioDevConfigGreen);
        result = result * 31 + ColorValues.colorHashCode(this.cAudioDevConfigOrange);
        result = result * 31 + ColorValues.colorHashCode(this.cAudioDevConfigPurple);
        result = result * 31 + ColorValues.colorHashCode(this.cAudioDevConfigRed);
        result = result * 31 + ColorValues.colorHashCode(this.cAudioDevConfigSkyBlue);
        result = result * 31 + ColorValues.colorHashCode(this.cAudioException);
        result = result * 31 + ColorValues.colorHashCode(this.cAudioPrompt);
        result = result * 31 + ColorValues.colorHashCode(this.cAudioWarning);
        result = result * 31 + ColorValues.colorHashCode(this.cCanvasLine);
        result = result * 31 + ColorValues.colorHashCode(this.cCanvasRegionAlarm);
        result = result * 31 + ColorValues.colorHashCode(this.cCanvasRegionBackup01);
        result = result * 31 + ColorValues.colorHashCode(this.cCanvasRegionBackup02);
        result = result * 31 + ColorValues.colorHashCode(this.cCanvasRegionBackup03);
        result = result * 31 + ColorValues.colorHashCode(this.cCanvasRegionRegulation);
        result = result * 31 + ColorValues.colorHashCode(this.cCollect);
        result = result * 31 + ColorValues.colorHashCode(this.cCommand);
        result = result * 31 + ColorValues.colorHashCode(this.cEvent);
        result = result * 31 + ColorValues.colorHashCode(this.cFastMoving);
        result = result * 31 + ColorValues.colorHashCode(this.cFileAudio);
        result = result * 31 + ColorValues.colorHashCode(this.cFileDocument);
        result = result * 31 + ColorValues.colorHashCode(this.cFileImage);
        // cHuman is field 31 of 60, so its term ends up multiplied by 31 twenty-nine times. Every
        // field's weight follows the same rule: 31 raised to the number of fields declared after
        // it.
        result = result * 31 + ColorValues.colorHashCode(this.cHuman);
        result = result * 31 + ColorValues.colorHashCode(this.cIntrusion);
        result = result * 31 + ColorValues.colorHashCode(this.cLedStatusAlert);
        result = result * 31 + ColorValues.colorHashCode(this.cLedStatusNormal);
        result = result * 31 + ColorValues.colorHashCode(this.cLedStatusPositive);
        result = result * 31 + ColorValues.colorHashCode(this.cLedStatusWarning);
        result = result * 31 + ColorValues.colorHashCode(this.cLineCrossing);
        result = result * 31 + ColorValues.colorHashCode(this.cLoitering);
        result = result * 31 + ColorValues.colorHashCode(this.cManual);
        result = result * 31 + ColorValues.colorHashCode(this.cMotion);
        result = result * 31 + ColorValues.colorHashCode(this.cMotionAndAlarm);
        result = result * 31 + ColorValues.colorHashCode(this.cMotionOrAlarm);
        result = result * 31 + ColorValues.colorHashCode(this.cObjectRemoval);
        result = result * 31 + ColorValues.colorHashCode(this.cObjectUnattended);
        result = result * 31 + ColorValues.colorHashCode(this.cParking);
        result = result * 31 + ColorValues.colorHashCode(this.cPeopleGathering);
        result = result * 31 + ColorValues.colorHashCode(this.cPos);
        result = result * 31 + ColorValues.colorHashCode(this.cRecognitionAnimal);
        result = result * 31 + ColorValues.colorHashCode(this.cRecognitionBicycle);
        result = result * 31 + ColorValues.colorHashCode(this.cRecognitionBody);
        result = result * 31 + ColorValues.colorHashCode(this.cRecognitionFace);
        result = result * 31 + ColorValues.colorHashCode(this.cRecognitionItem);
        result = result * 31 + ColorValues.colorHashCode(this.cRecognitionManual);
        result = result * 31 + ColorValues.colorHashCode(this.cRecognitionVca);
        result = result * 31 + ColorValues.colorHashCode(this.cRecognitionVehicle);
        result = result * 31 + ColorValues.colorHashCode(this.cRegionEntrance);
        result = result * 31 + ColorValues.colorHashCode(this.cRegionExiting);
        result = result * 31 + ColorValues.colorHashCode(this.cSceneChange);
        // Second-to-last term, followed by exactly one multiplication. If only cTiming's
        // colorHashCode were 1 and every other were 0, the final result would be 31.
        result = result * 31 + ColorValues.colorHashCode(this.cTiming);
        // Added last with no multiplication. If only cVehicle's colorHashCode were 5 and every
        // other were 0, the result would be 5.
        result = result * 31 + ColorValues.colorHashCode(this.cVehicle);
        return result;
    }

    /**
     * Two instances are equal when each of the sixty field pairs passes ColorValues.colorEquals.
     * The pairs are checked in declaration order, and the check stops at the first pair that
     * fails.
     */
    @Override
    public final boolean equals(Object o) {
        // The same reference returns true without reading any field.
        if (this == o) {
            return true;
        } else if (!(o instanceof CompCanvasPaintColors)) {
            return false;
        } else {
            // The cast cannot fail, since the instanceof test above has just passed.
            CompCanvasPaintColors other = (CompCanvasPaintColors) o;
            // Each branch returns false at the first mismatching field, and later fields are then
            // not compared. Because every pair must match, reordering these branches would not
            // change the result, only how many pairs are checked before it is known.
            if (!ColorValues.colorEquals(this.cAlarm, other.cAlarm)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cAlarmRegionNo, other.cAlarmRegionNo)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cAlarmRegionYes, other.cAlarmRegionYes)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cAudio1, other.cAudio1)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cAudio2, other.cAudio2)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cAudio3, other.cAudio3)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cAudioDevConfigBlue, other.cAudioDevConfigBlue)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cAudioDevConfigDarkBlue, other.cAudioDevConfigDarkBlue)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cAudioDevConfigGrayBlue, other.cAudioDevConfigGrayBlue)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cAudioDevConfigGreen, other.cAudioDevConfigGreen)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cAudioDevConfigOrange, other.cAudioDevConfigOrange)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cAudioDevConfigPurple, other.cAudioDevConfigPurple)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cAudioDevConfigRed, other.cAudioDevConfigRed)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cAudioDevConfigSkyBlue, other.cAudioDevConfigSkyBlue)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cAudioException, other.cAudioException)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cAudioPrompt, other.cAudioPrompt)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cAudioWarning, other.cAudioWarning)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cCanvasLine, other.cCanvasLine)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cCanvasRegionAlarm, other.cCanvasRegionAlarm)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cCanvasRegionBackup01, other.cCanvasRegionBackup01)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cCanvasRegionBackup02, other.cCanvasRegionBackup02)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cCanvasRegionBackup03, other.cCanvasRegionBackup03)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cCanvasRegionRegulation, other.cCanvasRegionRegulation)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cCollect, other.cCollect)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cCommand, other.cCommand)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cEvent, other.cEvent)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cFastMoving, other.cFastMoving)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cFileAudio, other.cFileAudio)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cFileDocument, other.cFileDocument)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cFileImage, other.cFileImage)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cHuman, other.cHuman)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cIntrusion, other.cIntrusion)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cLedStatusAlert, other.cLedStatusAlert)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cLedStatusNormal, other.cLedStatusNormal)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cLedStatusPositive, other.cLedStatusPositive)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cLedStatusWarning, other.cLedStatusWarning)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cLineCrossing, other.cLineCrossing)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cLoitering, other.cLoitering)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cManual, other.cManual)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cMotion, other.cMotion)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cMotionAndAlarm, other.cMotionAndAlarm)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cMotionOrAlarm, other.cMotionOrAlarm)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cObjectRemoval, other.cObjectRemoval)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cObjectUnattended, other.cObjectUnattended)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cParking, other.cParking)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cPeopleGathering, other.cPeopleGathering)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cPos, other.cPos)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cRecognitionAnimal, other.cRecognitionAnimal)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cRecognitionBicycle, other.cRecognitionBicycle)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cRecognitionBody, other.cRecognitionBody)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cRecognitionFace, other.cRecognitionFace)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cRecognitionItem, other.cRecognitionItem)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cRecognitionManual, other.cRecognitionManual)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cRecognitionVca, other.cRecognitionVca)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cRecognitionVehicle, other.cRecognitionVehicle)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cRegionEntrance, other.cRegionEntrance)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cRegionExiting, other.cRegionExiting)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cSceneChange, other.cSceneChange)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cTiming, other.cTiming)) {
                return false;
            } else {
                // Reached only when the first fifty-nine pairs all match, so this last comparison
                // decides the result of equals.
                return ColorValues.colorEquals(this.cVehicle, other.cVehicle);
            }
        }
    }
}
