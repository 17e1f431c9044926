package hik.common.os.axalarmmodule.http.resp

/**
 * Parse target of OTAPPropEnum.AddedKeypadInfo / AddedSirenInfo / AddedRemoteInfo (KeypadMgr, SirenMgr, RemoteMgr; list items). No caller reads a field of it, so it declares none.
 */
class AddedExtDevResp : BasePropResp()
