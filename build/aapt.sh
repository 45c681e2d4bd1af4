#!/bin/bash
# usage: aapt.sh <target-dir>. Runs after dependency:copy has put the AARs in <target-dir>/aar-files/:
# unpacks them, puts their classes on the class path, and makes R and the binary resources with Debian's aapt.
set -euo pipefail
T="$1"; B="$(cd "$(dirname "$0")/.." && pwd)"
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/res-fixed"
S=(); PKGS=()
# AARs copied by dependency:copy (Maven cannot unpack type aar itself)
for f in "$T"/aar-files/*.aar; do n=$(basename "$f" .aar); [ -f "$T/aar/$n/AndroidManifest.xml" ] || { mkdir -p "$T/aar/$n"; unzip -qo "$f" -d "$T/aar/$n"; }; done
for d in "$T"/aar/*/; do
  n=$(basename "$d")
  # 1) AAR classes (+ bundled libs) go straight into target/classes: on javac's and surefire's class path.
  case "$n" in monitor-*|espresso-*) OUT="$T/test-classes";; *) OUT="$T/classes";; esac
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$OUT" -x 'META-INF/*' 2>/dev/null || true
  for l in "$d"/libs/*.jar; do [ -f "$l" ] && unzip -qo "$l" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true; done
  # 2) package name of the AAR -> R class for it
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); [ -n "$p" ] && PKGS+=("$p")
  # 3) res, made digestible for aapt v1 (the support library's res would clash with androidx's: left out,
  #    its R classes come from the androidx names through --extra-packages)
  case "$n" in *-28.0.0) continue;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    rm -rf "$T/res-fixed/$n"; cp -r "$d/res" "$T/res-fixed/$n"
    find "$T/res-fixed/$n" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
    find "$T/res-fixed/$n" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    S+=(-S "$T/res-fixed/$n")
  fi
done
# the app's own packages that use R besides com.xt3011.gameapp (one id space for all)
PKGS+=(com.android.basis com.android.media com.module.platform com.android.widget.popup)
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx 'com.xt3011.gameapp' | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${S[@]}" -A "$B/src/main/assets" \
  -I "$FW" -J "$T/generated-sources/r" --extra-packages "$EXTRA" -F "$T/resources.ap_"
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.xt3011.gameapp
P
echo "aapt: $(ls "$T"/aar | wc -l) AARs, ${#S[@]} res args"
