import re
M='/work/main/src/main/java/hik/business/os/convergence/feature/site/eventrule/model/'
def entries(name):
    src=open(M+name+'.java',encoding='utf-8').read()
    out=[]
    for g,k,d in re.findall(r'Exception_\d+\((-?\d+),\s*"kOSCVGEventType(_?\d+)",\s*"([^"]*)"\)',src):
        out.append((int(g),int(k.replace('_','-')),d))
    return out
# DeviceType.getDeviceTypes() and SiteDeviceCategory's category -> DeviceType table
types=[(1,[1,2,6,7,10]),(2,[3]),(3,[4]),(4,[5]),(5,[8]),(6,[9]),(8,[11]),(9,[12])]
groups=[('DeviceAbnormalExceptionSortEnum',1,[1]),('DeviceAlarmExceptionSortEnum',2,[1]),('DeviceOperationExceptionSortEnum',3,[1]),
        ('ChannelAbnormalExceptionSortEnum',1,[2,3,4,5,6,7,8]),('ChannelAlarmExceptionSortEnum',2,[2,3,4,5,6,7,8]),('ChannelOperationExceptionSortEnum',3,[2,3,4,5,6,7,8])]
L=['<?xml version="1.0" encoding="utf-8"?>',
'<!-- The event-type table that ExceptionConverter.init() loads: a placeholder written from the code\'s own tables,',
'     as the original data is in no file. One row per entry of the Device*/Channel* x Abnormal/Alarm/Operation',
'     *ExceptionSortEnum classes (virtualType = its groupId, realType = the n of its "kOSCVGEventType<n>" key, _n = -n,',
'     exceptionType = 1 abnormal, 2 alarm, 3 operation by the enum), per source type (Device* entries: SourceType.DEVICE;',
'     Channel* entries: each channel SourceType 2-8) and per rule device type (DeviceType.getDeviceTypes(), with the',
'     SiteDeviceCategory values that map to it). isOffline marks the two entries whose own description is offline',
'     (virtual types 1 and 101). No deviceSubType (any subtype) and no supportOtap (false): which events only some',
'     subtypes or OTAP devices have is in no file. -->',
'<ExceptionMap>']
n=0
for name,et,sources in groups:
    for g,r,d in entries(name):
        for st in sources:
            for dt,cats in types:
                off=' isOffline="true"' if d=='离线' else ''
                L.append('  <Exception virtualType="%d" realType="%d" exceptionType="%d" sourceType="%d" deviceType="%d" deviceCategory="%s"%s/>'%(g,r,et,st,dt,','.join(map(str,cats)),off))
                n+=1
L.append('</ExceptionMap>')
open('/tmp/AB1/exception_map.xml','w',encoding='utf-8').write('\n'.join(L)+'\n')
print(n,[ (nm,len(entries(nm))) for nm,_,_ in groups])
