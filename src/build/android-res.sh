#!/bin/bash
# Runs in Maven's generate-sources phase: unpacks the AARs (classes into target/classes, res/ beside
# the app's), links the resources with Debian's aapt2 into R classes and target/resources.ap_ (aapt2,
# as aapt v1 cannot give attributes the type id 0x04 that the code's literal ids carry), writes
# Robolectric's test_config.properties, and copies src/main/java to target/java less the files that
# src/build/excluded.txt lists (the files that do not compile yet).
set -euo pipefail
T=target; AAR=$T/aar; GEN=$T/generated-sources/aapt
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$GEN" "$T/java" "$T/flat"
mkdir -p "$GEN" "$T/flat" "$T/classes" "$T/test-classes/com/android/tools"
res=(); pkgs=()
for a in "$AAR"/*.aar; do
  d="${a%.aar}/"
  if [ ! -d "$d" ]; then
    unzip -qo "$a" -d "$d"
    # aapt v1 cannot parse two newer forms in AAR values: <id name=..> and a format= on an android: attr
    [ -d "${d}res" ] && find "${d}res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    for j in "$d"classes.jar "$d"libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  fi
  if [ -d "${d}res" ]; then
    n=$(basename "$d"); aapt2 compile --dir "${d}res" -o "$T/flat/$n.zip"; res+=(-R "$T/flat/$n.zip")
  fi
  if [ -s "${d}R.txt" ]; then
    pkgs+=("$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)")
  fi
done
# Overlays in order: the libraries', then the app's own, which win.
aapt2 compile --dir src/main/res -o "$T/flat/app.zip"
aapt2 link --auto-add-overlay "${res[@]}" -R "$T/flat/app.zip" \
  --manifest src/main/AndroidManifest.xml -A src/main/assets -I "$FW" \
  --java "$GEN" -o "$T/resources.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.velnonor.text_on_photo
P
cp -r src/main/java "$T/java"
{ grep -v '^#' src/build/excluded.txt || true; } | while read -r f; do [ -n "$f" ] && rm -f "$T/java/$f"; done
exit 0
