/*
 * Gives each listed AX2 permission two independent integer ranks through stateless when-lookups,
 * usable as sort keys; the AlarmHostPermissionEnum rank properties in Ax2PermissionUtil delegate
 * here for AX2 constants. Within each table every value is distinct, so only constants without a
 * branch can tie, all at 1. JvmName fixes the facade class name seen from Java.
 */
@file:JvmName("AX2PermissionEnumKt")

package hik.business.os.convergence.feature.site.detail.model

@Suppress("SpellCheckingInspection")
val AX2PermissionEnum.uiRank: Int
    get() {
        // Branch order is not rank order, so compare by number: PANIC_ALARM at 160 falls between
        // PANEL_TAMPER at 150 and MEDICAL_ALARM at 170, and OUTPUT_CONTROL at 30 falls between
        // DISARM_SILENT_ALARM at 20 and CREATE_MANAGE_USERS at 40.
        return when (this) {
            // 1000 is far above the next highest value, VIDEO_CLIPS at 260, so this constant sits
            // at one end of any ordering by uiRank.
            AX2PermissionEnum.ALLOW_END_USER_SHARE_DEVICES     -> {
                1000
            }
            AX2PermissionEnum.STAY_AWAY_ARM                    -> {
                10
            }
            AX2PermissionEnum.ENABLE_AREA                      -> {
                90
            }
            AX2PermissionEnum.PANEL_CONFIGURATION              -> {
                80
            }
            AX2PermissionEnum.BYPASS                           -> {
                70
            }
            AX2PermissionEnum.LOG_AND_STATUS_QUERY             -> {
                60
            }
            AX2PermissionEnum.CREATE_MANAGE_LOCAL_USERS        -> {
                50
            }
            AX2PermissionEnum.CREATE_MANAGE_USERS              -> {
                40
            }
            AX2PermissionEnum.DISARM_SILENT_ALARM              -> {
                20
            }
            AX2PermissionEnum.OUTPUT_CONTROL                   -> {
                30
            }
            AX2PermissionEnum.PANEL_OPERATION                  -> {
                // PANEL_OPERATION is 230 here but 290 in subUiRank; the two scales are separate
                // and must not be compared with each other.
                230
            }
            AX2PermissionEnum.ZONE_ALARM                       -> {
                130
            }
            AX2PermissionEnum.EXTERNAL_DEVICE_TAMPER           -> {
                140
            }
            AX2PermissionEnum.PANEL_TAMPER                     -> {
                150
            }
            AX2PermissionEnum.MEDICAL_ALARM                    -> {
                170
            }
            AX2PermissionEnum.FIRE_ALARM                       -> {
                180
            }
            AX2PermissionEnum.PANIC_ALARM                      -> {
                160
            }
            AX2PermissionEnum.PANEL_POWER_STATUS               -> {
                190
            }
            AX2PermissionEnum.PANEL_COMMUNICATE_STATUS         -> {
                200
            }
            AX2PermissionEnum.ZONE_STATUS                      -> {
                210
            }
            AX2PermissionEnum.EXTERNAL_DEVICE_STATUS           -> {
                220
            }
            AX2PermissionEnum.VIDEO_CLIPS                      -> {
                260
            }
            AX2PermissionEnum.PIRCAM_GIF                       -> {
                250
            }
            else                                               -> {
                // Any constant without a branch, such as ALARMS or FAULTS, gets 1, below
                // STAY_AWAY_ARM at 10; a new constant needs its own branch here to avoid landing
                // at this value.
                1
            }
        }
    }

val AX2PermissionEnum.subUiRank: Int
    get() {
        // Values run in bands, each headed by one entry: ALARMS 500, then the alarm and tamper
        // entries from 490 down to 440; CAMERA_EVENTS 430 with PIRCAM_GIF 420 and VIDEO_CLIPS 410;
        // FAULTS 400, then the status entries from 390 down to 360; OPERATIONS 300 with
        // PANEL_OPERATION 290; SYSTEM_EVENTS 200 with PANEL_UPGRADE 190; SMART_EVENTS 100 with
        // TAP_TO_RUN 90. A new entry should take a free value inside its band to stay next to its
        // neighbours.
        return when (this) {
            AX2PermissionEnum.VIDEO_CLIPS                        -> {
                410
            }
            AX2PermissionEnum.SMART_EVENTS                       -> {
                100
            }
            AX2PermissionEnum.TAP_TO_RUN                         -> {
                90
            }
            AX2PermissionEnum.SYSTEM_EVENTS                      -> {
                200
            }
            AX2PermissionEnum.ALARMS                             -> {
                500
            }
            AX2PermissionEnum.PANIC_ALARM                        -> {
                460
            }
            AX2PermissionEnum.MEDICAL_ALARM                      -> {
                450
            }
            AX2PermissionEnum.FIRE_ALARM                         -> {
                440
            }
            AX2PermissionEnum.PANEL_TAMPER                       -> {
                470
            }
            AX2PermissionEnum.EXTERNAL_DEVICE_TAMPER             -> {
                480
            }
            AX2PermissionEnum.ZONE_ALARM                         -> {
                490
            }
            AX2PermissionEnum.CAMERA_EVENTS                      -> {
                430
            }
            AX2PermissionEnum.PIRCAM_GIF                         -> {
                420
            }
            AX2PermissionEnum.FAULTS                             -> {
                400
            }
            AX2PermissionEnum.PANEL_UPGRADE                      -> {
                190
            }
            AX2PermissionEnum.PANEL_POWER_STATUS                 -> {
                390
            }
            AX2PermissionEnum.PANEL_COMMUNICATE_STATUS           -> {
                380
            }
            AX2PermissionEnum.ZONE_STATUS                        -> {
                370
            }
            AX2PermissionEnum.EXTERNAL_DEVICE_STATUS             -> {
                360
            }
            AX2PermissionEnum.OPERATIONS                         -> {
                300
            }
            AX2PermissionEnum.PANEL_OPERATION                    -> {
                290
            }
            else                                                 -> {
                // Constants without a branch, such as STAY_AWAY_ARM, get 1, below TAP_TO_RUN at
                // 90.
                1
            }
        }
    }
