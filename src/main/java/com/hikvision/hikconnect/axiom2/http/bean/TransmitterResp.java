/*
 * Carries one transmitter's configuration between the panel and the transmitter screens as a plain
 * mutable bean of getters and setters. copy() is its only logic: it gives an editor an object
 * whose lists can be replaced or changed without reaching the object it was read from. Every
 * getter returns the stored value itself, lists included, so a list changed through the getter of
 * an object that was not copied changes that object.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The configuration of one transmitter as the panel sends and takes it: name, linked subsystems,
 * heartbeat and packet-loss settings, its tamper port and moved alarm switches, voltage output and
 * port mode, its outputs, and the zones it holds (the add flow opens the first). A setting is
 * posted as an edited copy().
 */
public class TransmitterResp implements Serializable {
    /**
     * Fixed value, so Java serialization does not derive one from the class shape; while fields
     * are only added it still reads older instances, leaving the new fields null.
     */
    private static final long serialVersionUID = 1L;

    private Integer id;
    private Integer transmitterId;
    private String name;
    private String seq;
    private String status;
    private Boolean related;
    /**
     * Ids of the linked subsystems; Integer elements cannot change, so copy() only needs a new
     * list for them.
     */
    private List<Integer> linkageSubSystem;
    private List<Integer> supportLinkageSubSystemList;
    private Integer heartBeatInterval;
    private Integer exCommPacketLoss;
    private Boolean tamperPortEnabled;
    private Boolean movedAlarmEnabled;
    private String voltageOutput;
    private String portCfg;
    /**
     * copy() duplicates each output through Output.copy() instead of sharing it.
     */
    private List<OutputObject.Output> outputList;
    /**
     * copy() makes a new list for these but keeps the same zone objects in it.
     */
    private List<AlarmHostStatusResp.TransmitterZone> zoneList;

    /**
     * A deep copy: the lists are copied too, so edits on the copy leave this object unchanged.
     */
    public TransmitterResp copy() {
        TransmitterResp copy = new TransmitterResp();
        copy.id = id;
        copy.transmitterId = transmitterId;
        copy.name = name;
        copy.seq = seq;
        copy.status = status;
        copy.related = related;
        // A new list of the same values; null stays null, so an unset list stays unset on the copy
        // instead of becoming empty.
        copy.linkageSubSystem = linkageSubSystem == null ? null : new ArrayList<>(linkageSubSystem);
        copy.supportLinkageSubSystemList = supportLinkageSubSystemList == null ? null : new ArrayList<>(supportLinkageSubSystemList);
        copy.heartBeatInterval = heartBeatInterval;
        copy.exCommPacketLoss = exCommPacketLoss;
        copy.tamperPortEnabled = tamperPortEnabled;
        copy.movedAlarmEnabled = movedAlarmEnabled;
        copy.voltageOutput = voltageOutput;
        copy.portCfg = portCfg;
        // Each output goes through its own copy(); a null entry stays null at the same index, so
        // positions line up with the source: [a, null, b] gives [a', null, b']. A null outputList
        // leaves the copy's list null.
        if (outputList != null) {
            copy.outputList = new ArrayList<>();
            for (OutputObject.Output output : outputList) {
                copy.outputList.add(output == null ? null : output.copy());
            }
        }
        // Only the list is new: adding or removing zones on the copy leaves this list as it is,
        // but a change made inside a zone object shows in both.
        copy.zoneList = zoneList == null ? null : new ArrayList<>(zoneList);
        return copy;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getTransmitterId() {
        return transmitterId;
    }

    public void setTransmitterId(Integer transmitterId) {
        this.transmitterId = transmitterId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Boolean getRelated() {
        return related;
    }

    public void setRelated(Boolean related) {
        this.related = related;
    }

    public List<Integer> getLinkageSubSystem() {
        return linkageSubSystem;
    }

    public void setLinkageSubSystem(List<Integer> linkageSubSystem) {
        this.linkageSubSystem = linkageSubSystem;
    }

    public List<Integer> getSupportLinkageSubSystemList() {
        return supportLinkageSubSystemList;
    }

    public void setSupportLinkageSubSystemList(List<Integer> supportLinkageSubSystemList) {
        this.supportLinkageSubSystemList = supportLinkageSubSystemList;
    }

    public Integer getHeartBeatInterval() {
        return heartBeatInterval;
    }

    public void setHeartBeatInterval(Integer heartBeatInterval) {
        this.heartBeatInterval = heartBeatInterval;
    }

    public Integer getExCommPacketLoss() {
        return exCommPacketLoss;
    }

    public void setExCommPacketLoss(Integer exCommPacketLoss) {
        this.exCommPacketLoss = exCommPacketLoss;
    }

    public Boolean getTamperPortEnabled() {
        return tamperPortEnabled;
    }

    public void setTamperPortEnabled(Boolean tamperPortEnabled) {
        this.tamperPortEnabled = tamperPortEnabled;
    }

    public Boolean getMovedAlarmEnabled() {
        return movedAlarmEnabled;
    }

    public void setMovedAlarmEnabled(Boolean movedAlarmEnabled) {
        this.movedAlarmEnabled = movedAlarmEnabled;
    }

    public String getVoltageOutput() {
        return voltageOutput;
    }

    public void setVoltageOutput(String voltageOutput) {
        this.voltageOutput = voltageOutput;
    }

    public String getPortCfg() {
        return portCfg;
    }

    public void setPortCfg(String portCfg) {
        this.portCfg = portCfg;
    }

    /**
     * Returns the stored list, not a copy; edit it only on an object made by copy() if the
     * original must stay as read.
     */
    public List<OutputObject.Output> getOutputList() {
        return outputList;
    }

    public void setOutputList(List<OutputObject.Output> outputList) {
        this.outputList = outputList;
    }

    public List<AlarmHostStatusResp.TransmitterZone> getZoneList() {
        return zoneList;
    }

    public void setZoneList(List<AlarmHostStatusResp.TransmitterZone> zoneList) {
        this.zoneList = zoneList;
    }
}
