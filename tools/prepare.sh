#!/bin/bash
# Runs in Maven's generate-sources phase (pom.xml): lays out the sources to build, unzips the AARs' classes onto the
# class paths, makes R and the resource apk with Debian's aapt, and points Robolectric at them.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk

# 1. Sources: src/main/java less the files the README lists under "Not yet built".
rm -rf $T/generated-sources/app && mkdir -p $T/generated-sources/app $T/generated-sources/r
awk '/^## Not yet built/{on=1;next} /^## /{on=0} on' README.md | grep -oE '`src/main/java/[^`]+`' | tr -d '`' \
  | sed 's|^src/main/java/||' > $T/not-built.txt || true
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | grep -vxF -f ../../../$T/not-built.txt \
  | grep -v '^io/reactivex/internal/util/' | xargs -d '\n' cp -p --parents -t ../../../$T/generated-sources/app)

# 2. AARs: unzip each; its classes.jar and libs/*.jar into the class path (test-only ones into test-classes).
unpack() { # $1 = aar-files dir, $2 = unzip dir, $3 = classes dir, $4 = skip list dir
  mkdir -p "$2" "$3"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    [ -n "$4" ] && [ -e "$4/$name.aar" ] && continue
    [ -e "$2/$name/.done" ] && continue
    rm -rf "$2/$name" && mkdir -p "$2/$name"
    unzip -qo "$aar" -d "$2/$name"
    for jar in "$2/$name/classes.jar" "$2/$name"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qqo "$jar" -d "$3" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF'
    done
    # aapt 1 can't read what aapt2 accepts: rewrite the copies of the AAR's res.
    if [ -d "$2/$name/res" ]; then
      find "$2/$name/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
      find "$2/$name/res" -path '*/values*' -name '*.xml' -exec perl -pi -e \
        's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g; s/(<attr[^>]*name="android:[^"]*")\s+format="[^"]*"/$1/g; s/(<attr)\s+format="[^"]*"(\s+name="android:[^"]*")/$1$2/g; s/<attr name="android:lStar"\s*\/>/<attr name="android_lStar" format="float"\/>/g; s/<dimen name="([^"]*)">([0-9.]+%)<\/dimen>/<item name="$1" type="dimen" format="fraction">$2<\/item>/g' {} +
      find "$2/$name/res" -name '*.xml' -not -path '*/values*' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
    fi
    touch "$2/$name/.done"
  done
}
unpack $T/aar-files/main $T/aar-main $T/classes ""
unpack $T/aar-files/test $T/aar-test $T/test-classes $T/aar-files/main

# 3. aapt: app res first, then each AAR's res (the old support libraries' res stay out: they clash with AndroidX).
S=(-S src/main/res); PKGS=()
for d in $T/aar-main/*/; do
  name=$(basename "$d")
  case $name in support-compat-*|recyclerview-v7-*) continue;; esac
  [ -d "$d/res" ] && S+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && PKGS+=("$pkg")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FW "${S[@]}" \
  -J $T/generated-sources/r --extra-packages "$EXTRA" "${ASSETS[@]}" -F $T/resources.apk

# 4. Robolectric reads the manifest, the resource apk and the R package from this file.
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.apk
android_custom_package=com.garlevio.rebless
EOF
