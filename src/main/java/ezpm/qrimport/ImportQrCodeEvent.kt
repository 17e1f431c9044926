package ezpm.qrimport

/**
 * EventBus event asking the device detail page to import the device's QR code info
 * (DeviceDetailActivity.onImportQrcode subscribes to it). Carries no data.
 */
class ImportQrCodeEvent
