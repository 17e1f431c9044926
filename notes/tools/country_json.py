"""src/main/assets/country.json from the first commit's own country catalogue, the PHONE_CODE_INDEX
enum (phone code, shorthand, server, name string, area id); fields that no file holds stay empty."""
import re, json
SRC = "/work/main/src/main/java/hik/business/os/convergence/feature/site/create/constant/PHONE_CODE_INDEX.java"
out = []
for m in re.finditer(r'^\s*PHONE_CODE_\w+\(\s*"([^"]*)"\s*,\s*"([^"]*)"\s*,\s*"([^"]*)"\s*,\s*R\.string\.(\w+)\s*,\s*(\d+)\s*\)', open(SRC).read(), re.M):
    phone, code, server, name, index = m.groups()
    out.append({"areaId": int(index), "area": server, "areaName": name, "bannerUrl": "",
                "areaPhoneCode": phone.lstrip("+"), "hcAreaId": 0, "areaShorthand": code, "areaImageName": ""})
open("/work/main/src/main/assets/country.json", "w").write("[\n" + ",\n".join(json.dumps(x, ensure_ascii=False) for x in out) + "\n]\n")
print(len(out))
