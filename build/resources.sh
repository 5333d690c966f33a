#!/bin/bash
# Unzips each unpacked AAR's classes into the build output, then runs Debian's aapt over the
# app's resources and assets and every AAR's res/ to make R and the resource file Robolectric reads.
set -euo pipefail
out="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
aars="$out/aar"
mkdir -p "$out/classes" "$out/test-classes" "$out/generated-sources/r"

# each AAR unzipped once into aar/NAME
for file in "$aars"/*.aar; do
  name="$(basename "$file" .aar)"
  [ -d "$aars/$name" ] || unzip -qo "$file" -d "$aars/$name"
done

res_args=()
packages=(com.inmobi.ads com.smaato.sdk com.applovin.sdk)
for dir in "$aars"/*/; do
  name="$(basename "$dir")"
  dest="$out/classes"
  case "$name" in monitor|espresso-idling-resource) dest="$out/test-classes";; esac
  if [ -f "$dir/classes.jar" ] && [ ! -f "$dir/.unzipped" ]; then
    unzip -qo "$dir/classes.jar" -d "$dest"
    touch "$dir/.unzipped"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt rejects the short <id name="x"/> form
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
    pkg="$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done

extra="$(IFS=:; echo "${packages[*]}")"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  --extra-packages "$extra" \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" -A "$base/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"

mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=musica.total.tube.snap.amerigo.com
PROPS
