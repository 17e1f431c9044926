import re
VIDEO = {"videoplayer","playersdk","hiplayer","playctrl","playwindowgroup","timebar","hidevicestream","dynamicmedia"}
def part(rel):
    """rel: path under src/pending/java or src/main/java (package path)."""
    p = rel.split("/")
    if p[:5] == ["hik","business","os","convergence","feature"]: return "convergence-feature"
    if p[:4] == ["hik","business","os","convergence"]: return "convergence-core"
    if p[:4] == ["hik","common","os","axalarmmodule"]: return "axalarm"
    if p[:3] == ["hik","common","os"] and len(p) > 3 and p[3] in VIDEO: return "video"
    if p[0] == "hik" and len(p) > 1 and p[1] in ("common","pm","hpc","os"): return "common-os"
    if p[:2] == ["com","hikvision"] or p[:3] == ["hik","business","os"]: return "hikvision"
    if p[0] == "ezpm" and len(p) > 1:
        c = p[1][0].lower()
        if c <= "c": return "ezpm-a-c"
        if c <= "l": return "ezpm-d-l"
        if c <= "r": return "ezpm-m-r"
        return "ezpm-s-z"
    if p[0] == "app": return "app"
    return "other"
